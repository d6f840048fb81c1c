/*
 * Chainable event: setTypeCode and setData both return this.
 */
package com.example.threelibrary.util;

/**
 * An event of the sign-in flows: a type code (10004 for a third-party sign-in) and its data.
 */
public class EventUtil {
    /**
     * Boxed, so an unset type code is null rather than 0, and unboxing it throws
     * NullPointerException.
     */
    private Integer typeCode;
    private Object data;

    public Integer getTypeCode() {
        return typeCode;
    }

    public EventUtil setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public Object getData() {
        return data;
    }

    public EventUtil setData(Object data) {
        this.data = data;
        return this;
    }
}
