/*
 * Holds the fields of one collect request as strings, status included. collectType, collectId,
 * coverImg, summary, status and title have setters. vIndex, parentMId and detailType have only
 * getters in this class.
 */
package com.example.threelibrary.model;

/**
 * The payload of a collect (favourite) request.
 */
public class CollectBean {
    private String collectType;
    private String collectId;
    private String vIndex;
    private String parentMId;
    private String coverImg;
    private String summary;
    /**
     * status is a String, so it is compared as text, not as a number.
     */
    private String status;
    private String detailType;
    private String title;

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    /**
     * The getter name keeps the field's lowercase v.
     */
    public String getvIndex() {
        return vIndex;
    }

    public String getParentMId() {
        return parentMId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
