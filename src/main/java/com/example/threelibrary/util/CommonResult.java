/*
 * Mutable pair of a code and a text value, passed to callbacks. A new instance has code 0 and
 * value null, so one left unset reads as cancelled.
 */
package com.example.threelibrary.util;

/**
 * A callback's result: code 1 confirmed or granted, 0 cancelled, 2 partly granted; value a clicked link.
 */
public class CommonResult {
    private int code;
    private String value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
