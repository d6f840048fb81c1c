/*
 * Carries an image address for the viewer, along with the item id, a collect flag and a
 * preview-only flag. The address and the preview flag can be read back; the id and the collect
 * flag only have setters.
 */
package com.example.threelibrary.model;

/**
 * An image for the image viewer.
 */
public class Photo {
    private String imgUrl;
    private String mId;
    private boolean canCollect;
    private boolean justPreview;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
    }

    public boolean isJustPreview() {
        return justPreview;
    }

    public void setJustPreview(boolean justPreview) {
        this.justPreview = justPreview;
    }
}
