/*
 * Holds one media item's id, title, cover and URL as read-only fields. With no setters or
 * constructor, they can be filled only by reflection, such as a JSON parser.
 */
package com.jgl.baselibrary.model;

/**
 * A "hot" media item: a video or a track with its cover.
 */
public class RemenBean {
    private String mId;
    private String title;
    private String coverImg;
    private String url;

    public String getmId() {
        return mId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getUrl() {
        return url;
    }
}
