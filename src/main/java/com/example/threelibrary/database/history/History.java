/*
 * Each field maps to the column named in its annotation. mId is the primary key, so the table
 * holds one row per mId. Only mId and summary can be read back through getters.
 */
package com.example.threelibrary.database.history;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A history row (xUtils' DbManager): read-aloud texts are kept under category "langdu".
 */
@Table(name = "history")
public class History {
    /**
     * The id is a text key supplied by the caller, not one the database generates.
     */
    @Column(name = "mId", isId = true)
    private String mId;
    @Column(name = "historyTime")
    private String historyTime;
    @Column(name = "uuid")
    private String uuid;
    @Column(name = "cateGory")
    private String cateGory;
    @Column(name = "summary")
    private String summary;
    @Column(name = "hType")
    private Integer hType;
    /**
     * The Integer wrappers let these columns hold NULL when they are never set.
     */
    @Column(name = "updated_at")
    private Integer updated_at;
    @Column(name = "status")
    private Integer status;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCateGory(String cateGory) {
        this.cateGory = cateGory;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void sethType(Integer hType) {
        this.hType = hType;
    }

    public void setUpdated_at(Integer updated_at) {
        this.updated_at = updated_at;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
