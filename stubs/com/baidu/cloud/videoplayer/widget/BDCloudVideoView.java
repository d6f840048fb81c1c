/*
 * Stand-in for the Baidu cloud player's BDCloudVideoView (outside code, a renderer): it draws no picture but
 * keeps the player's state machine. setVideoPath prepares (idle → preparing → prepared, then the whole stream
 * counts as buffered); start plays (at once when prepared, or as soon as it is); pause, stopPlayback and release
 * go back; the registered listeners hear each step.
 */
package com.baidu.cloud.videoplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.cloud.media.player.IMediaPlayer;

public class BDCloudVideoView extends FrameLayout implements IMediaPlayer {
    public static String accessKey;
    /**
     * Every prepared stream reports this fixed length of 60 000 ms through getDuration, whatever
     * the path, where the real player reports the length of the loaded stream.
     */
    public static final int DURATION = 60000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.STATE_IDLE;
    private boolean playWhenPrepared;
    private boolean playingWhenBackgrounded;
    public String videoPath;
    public int scalingMode;
    public boolean logEnabled;
    public int maxProbeTime;
    public int timeoutInUs;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnPlayerStateListener onPlayerState;

    public enum PlayerState {
        STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState state);
    }

    public BDCloudVideoView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
    }

    public static void setAK(String ak) {
        accessKey = ak;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerState = listener;
    }

    /**
     * The scaling mode, log switch, probe time and timeout are only stored in public fields here,
     * while the real player applies them to its playback.
     */
    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setMaxProbeTime(int millis) {
        maxProbeTime = millis;
    }

    public void setTimeoutInUs(int micros) {
        timeoutInUs = micros;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        moveTo(PlayerState.STATE_PREPARING);
        main.post(() -> {
            if (state != PlayerState.STATE_PREPARING || !path.equals(videoPath)) {
                return;
            }
            moveTo(PlayerState.STATE_PREPARED);
            if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
            if (onBufferingUpdate != null) {
                onBufferingUpdate.onBufferingUpdate(this, 100);
            }
            if (playWhenPrepared && state == PlayerState.STATE_PREPARED) {
                start();
            }
        });
    }

    public void start() {
        if (state == PlayerState.STATE_PREPARED || state == PlayerState.STATE_PAUSED) {
            playWhenPrepared = false;
            moveTo(PlayerState.STATE_PLAYING);
        } else if (state == PlayerState.STATE_PREPARING) {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (state == PlayerState.STATE_PLAYING) {
            moveTo(PlayerState.STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return state == PlayerState.STATE_PLAYING;
    }

    public int getDuration() {
        return state == PlayerState.STATE_IDLE || state == PlayerState.STATE_PREPARING ? 0 : DURATION;
    }

    public void stopPlayback() {
        playWhenPrepared = false;
        moveTo(PlayerState.STATE_IDLE);
    }

    public void reSetRender() {
        removeAllViews();
    }

    public void enterBackground() {
        playingWhenBackgrounded = isPlaying();
        pause();
    }

    public void enterForeground() {
        if (playingWhenBackgrounded) {
            start();
        }
    }

    public void release() {
        stopPlayback();
        videoPath = null;
    }

    private void moveTo(PlayerState next) {
        if (state == next) {
            return;
        }
        state = next;
        if (onPlayerState != null) {
            onPlayerState.onPlayerStateChanged(next);
        }
    }
}
