/*
 * Plain public fields, filled directly: the QQ user id, nickname and icon.
 */
package com.example.threelibrary.model;

/**
 * The QQ profile a sign-in exports.
 */
public class QQInfo {
    public String userID;
    public String nickname;
    public String icon;
}
