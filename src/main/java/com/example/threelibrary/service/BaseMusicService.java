/*
 * Bound service: a client binds, gets the service from MyBinder.getService() and calls play()
 * directly in the same process. It keeps its own copy of the track list and the index being
 * played. It owns one MediaPlayer at a time, which is released before each new track and when the
 * service is destroyed.
 */
package com.example.threelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.example.threelibrary.model.XimaMp3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The music player service: plays a track of its list (Android's MediaPlayer) and knows which one.
 */
public class BaseMusicService extends Service {
    private final MyBinder binder = new MyBinder();
    private final List<XimaMp3> playList = new ArrayList<>();
    private MediaPlayer player;
    /**
     * -1 until the first play(). After that it holds the index last passed to play(), and keeps it
     * even if that track failed to start.
     */
    private int currentIndex = -1;

    /**
     * Hands out the service object itself, so this only works for clients in the same process.
     */
    public class MyBinder extends Binder {
        public BaseMusicService getService() {
            return BaseMusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays the track at the index of the list, which becomes the service's list. */
    public void play(List<XimaMp3> tracks, int index) {
        // Copies the tracks, so later changes to the caller's list do not change what this service
        // holds.
        playList.clear();
        playList.addAll(tracks);
        // index must lie within tracks; otherwise get() throws IndexOutOfBoundsException out of
        // play(), which the IOException handler does not catch.
        currentIndex = index;
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(playList.get(index).getUrl());
            player.prepareAsync();
        } catch (IOException e) {
            // A bad address leaves player null, so isPlaying() reports false while currentIndex
            // still names the failed track.
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // Frees the native player when the system tears the service down, so it does not outlive
        // the service.
        release();
        super.onDestroy();
    }
}
