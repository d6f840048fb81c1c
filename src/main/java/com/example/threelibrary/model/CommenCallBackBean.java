/*
 * An immutable message whose single count is fixed at construction.
 */
package com.example.threelibrary.model;

/**
 * What a list manager reports when a page of its list has arrived: how many items it holds.
 */
public class CommenCallBackBean {
    public final int count;

    public CommenCallBackBean(int count) {
        this.count = count;
    }
}
