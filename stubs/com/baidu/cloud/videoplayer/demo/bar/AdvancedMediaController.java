/*
 * Stand-in for the Baidu player demo's AdvancedMediaController (outside sample code): the controller bar of a
 * player: play/pause (its label follows the player's state), previous, next and download buttons, and the
 * buffered time; show and hide.
 */
package com.baidu.cloud.videoplayer.demo.bar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;

public class AdvancedMediaController extends LinearLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    public final Button playButton;
    public final Button previousButton;
    public final Button nextButton;
    public final Button downloadButton;
    public final TextView cacheText;
    private BDCloudVideoView player;

    public AdvancedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC000000);
        playButton = button("播放");
        previousButton = button("上一个");
        nextButton = button("下一个");
        downloadButton = button("下载");
        cacheText = new TextView(context);
        cacheText.setTextColor(0xFFFFFFFF);
        addView(cacheText);
        playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
    }

    private Button button(String label) {
        Button button = new Button(getContext());
        button.setText(label);
        addView(button);
        return button;
    }

    public void setMediaPlayerControl(BDCloudVideoView player) {
        this.player = player;
    }

    public void setNextListener(OnClickListener listener) {
        nextButton.setOnClickListener(listener);
    }

    public void setPreListener(OnClickListener listener) {
        previousButton.setOnClickListener(listener);
    }

    public void setDownloadListener(OnClickListener listener) {
        downloadButton.setOnClickListener(listener);
    }

    /** The buffered time, in milliseconds. */
    public void onTotalCacheUpdate(long millis) {
        cacheText.setText("缓冲 " + millis / 1000 + "s");
    }

    public void changeState() {
        playButton.setText(player != null && player.isPlaying() ? "暂停" : "播放");
    }

    public void clearViewContent() {
        cacheText.setText("");
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public Handler getMainThreadHandler() {
        return main;
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        player = null;
    }
}
