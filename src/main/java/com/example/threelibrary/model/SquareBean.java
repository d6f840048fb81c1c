/*
 * Immutable pair of an id and a video address. It is Serializable, so it can travel as an Intent
 * extra.
 */
package com.example.threelibrary.model;

import java.io.Serializable;

/**
 * A video post of the square.
 */
public class SquareBean implements Serializable {
    private int id;
    private String videoUrl;

    public SquareBean(int id, String videoUrl) {
        this.id = id;
        this.videoUrl = videoUrl;
    }

    public int getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
