package com.example.threelibrary.service;

import android.media.MediaPlayer;

import com.jgl.baselibrary.model.RemenBean;

import java.io.IOException;

/**
 * The app's player of hot items: j() plays an item's address, c() stops.
 */
public class AppMediaPlayer {
    /**
     * Holds at most one MediaPlayer; it is null whenever nothing is loaded.
     */
    private MediaPlayer player;

    public void j(RemenBean bean) {
        // Releases the previous player first, so only one native player is ever alive and a new
        // item always stops the old one.
        c();
        player = new MediaPlayer();
        // Playback starts only when the asynchronous preparation finishes, so j() returns before
        // any sound begins.
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(bean.getUrl());
            player.prepareAsync();
        } catch (IOException e) {
            // On a bad data source the player is released and set to null, so isPlaying() reports
            // false.
            c();
        }
    }

    public void c() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
