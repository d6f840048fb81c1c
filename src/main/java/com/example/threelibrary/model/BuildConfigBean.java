/*
 * A plain holder; each flag is false and ip is null until set, and only ip has an accessor.
 */
package com.example.threelibrary.model;

/**
 * The build flags in assets/mbuildconfig.json: which ad SDKs the build carries, and the debug machine's ip.
 */
public class BuildConfigBean {
    public boolean hasVivo;
    public boolean hasBaiqingteng;
    public boolean hasChuanshanjia;
    public boolean hasGuangdiantong;
    public boolean hasHuawei;
    public boolean hasOppo;
    private String ip;

    public String getIp() {
        return ip;
    }
}
