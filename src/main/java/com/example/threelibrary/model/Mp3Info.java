/*
 * Read-only download permission for a track: a status code, plus the message to show when that
 * code refuses the download.
 */
package com.example.threelibrary.model;

/**
 * A track's details: canDown 2 means it may not be downloaded, for the reason in canDownMsg.
 */
public class Mp3Info {
    private int canDown;
    private String canDownMsg;

    public int getCanDown() {
        return canDown;
    }

    public String getCanDownMsg() {
        return canDownMsg;
    }
}
