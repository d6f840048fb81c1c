/*
 * Generic reply envelope that JsonParser reads through Gson, with T bound to the caller's class. A
 * reply carries data or dataList, with typeCode and msg as its status.
 */
package com.example.threelibrary.model;

import java.util.List;

/**
 * The server's reply envelope: one data object or a data list, with its status and cache metadata.
 */
public class ResultBean<T> {
    private T data;
    /**
     * Uses the same element type as data, so single replies and list replies share one parse path.
     */
    private List<T> dataList;
    private int typeCode;
    private String msg;
    private boolean needCache;
    /**
     * sTime and expireTime are kept as raw longs; nothing here converts them or compares them.
     */
    private long sTime;
    private long expireTime;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isNeedCache() {
        return needCache;
    }

    public long getsTime() {
        return sTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
