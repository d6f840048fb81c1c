/*
 * Read-only record whose fields are all strings and have only getters: a device token, an online
 * time and further values. Nothing here sends, stores or validates the record.
 */
package com.example.threelibrary.model;

/**
 * Usage statistics saved for upload at a later launch.
 */
public class TongjiBean {
    private String i;
    private String deviceToken;
    private String l;
    private String o;
    private String l_online;
    private String onlineTime;

    public String getI() {
        return i;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getL() {
        return l;
    }

    public String getO() {
        return o;
    }

    public String getL_online() {
        return l_online;
    }

    public String getOnlineTime() {
        return onlineTime;
    }
}
