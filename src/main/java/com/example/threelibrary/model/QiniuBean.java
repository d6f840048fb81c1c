/*
 * Holds a single token string, with a getter and no setter.
 */
package com.example.threelibrary.model;

public class QiniuBean {
    private String token;

    public String getToken() {
        return token;
    }
}
