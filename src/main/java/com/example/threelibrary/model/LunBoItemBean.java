/*
 * Read-only description of a banner item: its content kind, its address, the JSON and bundle
 * extras that go with a tap, and a finish flag.
 */
package com.example.threelibrary.model;

/**
 * A banner item and what a tap on it does: play a video, open a screen, a web page or the browser.
 */
public class LunBoItemBean {
    private boolean finish;
    private String contentType;
    private String resultJson;
    private String bundleExtra;
    private String url;

    public boolean isFinish() {
        return finish;
    }

    public String getContentType() {
        return contentType;
    }

    public String getResultJson() {
        return resultJson;
    }

    public String getBundleExtra() {
        return bundleExtra;
    }

    public String getUrl() {
        return url;
    }
}
