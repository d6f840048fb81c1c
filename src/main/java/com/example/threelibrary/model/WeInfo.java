/*
 * Plain public fields, filled directly: the WeChat user id, nickname and icon.
 */
package com.example.threelibrary.model;

/**
 * The WeChat profile a sign-in exports.
 */
public class WeInfo {
    public String userID;
    public String nickname;
    public String icon;
}
