/*
 * Carries the data that BaseMethod.weixinShare receives. Its fields are private and have only
 * getters, so they are set by reflection such as JSON parsing, and an absent fun reads as 0.
 */
package com.jgl.baselibrary.model;

/**
 * What a content item shares: its id, fun and detail type, and the title, text, image and link.
 */
public class ShareInfo {
    private String mId;
    private int fun;
    private String detailType;
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public String getmId() {
        return mId;
    }

    public int getFun() {
        return fun;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
