/*
 * Read-only answer to an update check. It says whether to show the prompt, whether an update
 * exists and whether it is forced, and gives the offered version number, the package address and
 * the prompt's title and text.
 */
package com.example.threelibrary.model;

/**
 * The update check's answer.
 */
public class UpdateBean {
    private boolean showDialog;
    private boolean canUpdate;
    private boolean force;
    private int version;
    private String appUrl;
    private String content;
    private String title;

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public boolean isForce() {
        return force;
    }

    public int getVersion() {
        return version;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
