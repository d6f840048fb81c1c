/*
 * One shape reused for several kinds of item, so every field is optional and each use fills only
 * the ones it needs. It is Serializable, so it can travel in Intent extras or in events.
 */
package com.example.threelibrary.model;

import java.io.Serializable;

/**
 * An all-purpose item: a text piece, a named entry with its id and icon, or an event payload.
 */
public class SuperBean implements Serializable {
    /**
     * ciId, fun and summary are public and can be set directly; ciId has a getter but no setter.
     */
    public String ciId;
    public int fun;
    public String summary;
    private String zi;
    private String name;
    /**
     * mId, authorId and avatar have getters only, so they are filled from outside this class's
     * methods, for example by a JSON reader.
     */
    private String mId;
    private String authorId;
    private String avatar;
    /**
     * An int id, not an address; a new instance holds 0.
     */
    private int coverImgId;

    public String getZi() {
        return zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getmId() {
        return mId;
    }

    public String getCiId() {
        return ciId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public int getCoverImgId() {
        return coverImgId;
    }

    public void setCoverImgId(int coverImgId) {
        this.coverImgId = coverImgId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAvatar() {
        return avatar;
    }
}
