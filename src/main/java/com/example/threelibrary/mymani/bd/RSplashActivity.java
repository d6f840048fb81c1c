/*
 * Shows a splash ad in adsRl and then hands off to DemoActivity, recording each step in
 * adEventJson through TrStatic. onCreate sets up a transparent full-bleed status bar, calls
 * initFunActivity, writes the ad_id entry and the SDK version, and then starts fetchSplashAD. Each
 * of the ten listener callbacks appends its name under the "event" key. Failure and landing-page
 * close call jump, and dismissal calls jumpWhenCanClick. canJumpImmediately is cleared in onPause
 * and set in onResume, which defers any hand-off until the screen is in the foreground.
 */
package com.example.threelibrary.mymani.bd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.example.AActivity;
import com.example.threelibrary.R;
import com.example.threelibrary.util.TrStatic;

/**
 * adEventJson comes from AActivity. Every write to it here goes through TrStatic under either the
 * "ad_id" key or the "event" key.
 */
public class RSplashActivity extends AActivity {
    private TextView mSplashHolder;
    private static final String TAG = "RSplashActivity";
    private SplashAd splashAd; // 开屏对象
    /**
     * False until the first onResume and again after each onPause. A jump request that sees false
     * only sets it, which leaves the navigation to the next onResume.
     */
    private boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and the transparent, full-bleed status bar are set before super.onCreate
        // and before the layout is inflated.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        // 透明状态栏，内容延伸到状态栏下方
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_baidu_2);
        initFunActivity(this);
        // The same "ad_id" key is written again in onResume and in both finishAndJump callbacks,
        // each time with a marker naming that step.
        TrStatic.putJsonString(adEventJson,"ad_id", "YOUR_SPLASH_AD_ID");
        /**
         * 获取广告SDK的动态库jar的version值
         */
        String sdkVersion = AdSettings.getSDKVersion();
        // The SDK version goes to the event log as well as to logcat.
        TrStatic.appendJsonValue(adEventJson,"event", "广告SDK的版本号为："+sdkVersion);
        Log.e(TAG,"广告SDK的版本号为：" + sdkVersion);
        mSplashHolder = findViewById(R.id.splash_holder);

        fetchSplashAD();

    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD() {
        String ConatainerId = "YOUR_SPLASH_AD_ID";
        RelativeLayout adsParent = this.findViewById(R.id.adsRl);
        // Appended before the listener exists, so this entry comes ahead of every callback entry.
        TrStatic.appendJsonValue(adEventJson,"event", "fetchSplashAD");
        SplashInteractionListener listener = new SplashInteractionListener() {

            @Override
            public void onAdCacheFailed() {
                TrStatic.appendJsonValue(adEventJson,"event", "onAdCacheFailed");
                Log.i(TAG, "onAdCacheFailed");
            }

            @Override
            public void onAdCacheSuccess() {
                TrStatic.appendJsonValue(adEventJson,"event", "onAdCacheSuccess");
                Log.i(TAG, "onAdCacheSuccess");
            }

            @Override
            public void onADLoaded() {
                TrStatic.appendJsonValue(adEventJson,"event", "onADLoaded");
                Log.i(TAG, "onADLoaded");
            }

            @Override
            public void onAdFailed(String reason) {
                TrStatic.appendJsonValue(adEventJson,"event", "onAdFailed");
                Log.i(TAG, "" + reason);
                // A failure before the first onResume only sets canJumpImmediately. That resume
                // then calls jumpWhenCanClick to complete the hand-off.
                jump();
            }

            @Override
            public void onAdPresent() {
                // Hiding the holder lets the ad rendered in adsRl show through.
                TrStatic.appendJsonValue(adEventJson,"event", "onAdPresent");
                Log.i(TAG, "onAdPresent");
                //隐藏应用placeholder
                mSplashHolder.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                TrStatic.appendJsonValue(adEventJson,"event", "onAdClick");
            }

            @Override
            public void onAdDismissed() {
                TrStatic.appendJsonValue(adEventJson,"event", "onAdDismissed");
                Log.i(TAG, "onAdDismissed");
                // When resumed this navigates at once. While paused it only sets the flag, and
                // onResume repeats the call.
                jumpWhenCanClick();
            }

            @Override
            public void onAdExposed() {
                TrStatic.appendJsonValue(adEventJson,"event", "onAdExposed");
            }

            @Override
            public void onAdSkip() {
                TrStatic.appendJsonValue(adEventJson,"event", "onAdSkip");
            }

            @Override
            public void onLpClosed() {
                //lp页面关闭
                Log.i(TAG, "lp页面关闭");
                TrStatic.appendJsonValue(adEventJson,"event", "onLpClosed");
                Toast.makeText(RSplashActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();
                // Closing the landing page leaves through the same deferred path as an ad failure.
                jump();
            }
        };

        RequestParameters requestParameters;
        RequestParameters.Builder builder=new RequestParameters.Builder();
        // Every extra is passed as a string, including the numeric timeout and the boolean flags.
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        requestParameters=builder.build();

        splashAd = new SplashAd(this, ConatainerId,requestParameters, listener);
        // loadAndShow requests the ad and renders it into adsParent. Its results arrive only
        // through the listener above.
        splashAd.loadAndShow(adsParent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroy makes any later jump or jumpWhenCanClick call skip
        // navigation.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as backgrounded so that a jump requested now is deferred.
        this.canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Overwrites ad_id with a resume marker on every resume, before the jump check runs.
        TrStatic.putJsonString(adEventJson,"ad_id", "onResume");
        // True only if jump or jumpWhenCanClick ran while paused. The first resume sees false and
        // does not navigate.
        if (this.canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Set after the check, so the first resume only sets the flag and later requests navigate
        // immediately.
        this.canJumpImmediately = true;
    }

    /**
     * Handles ad failure and landing-page close. A call while paused is deferred to onResume.
     */
    private void jump(){
        if(!canJumpImmediately){
            this.canJumpImmediately = true;
            return;
        }
        if(splashAd!=null) {
            Intent intent = new Intent();
            // The target is fixed to DemoActivity by explicit class rather than read from
            // ItemClickHelper.
            intent.setClass(this, DemoActivity.class);
            splashAd.finishAndJump(intent, new SplashAd.OnFinishListener() {
                @Override
                public void onFinishActivity() {
                    Log.i(TAG,"onFinishActivity");
                    // The marker records which of the two paths led to the finish.
                    TrStatic.putJsonString(adEventJson,"ad_id", "splashAd.finishAndJump-jump");
                    finish();
                }
            });
            splashAd.destroy();
        }
    }

    /**
     * Performs the same hand-off as jump and is used for dismissal. When resumed it calls
     * finishAndJump toward DemoActivity. Otherwise it sets canJumpImmediately so that the next
     * onResume calls it again.
     */
    private void jumpWhenCanClick(){
        if(this.canJumpImmediately){
            if(splashAd!=null){
                Intent intent = new Intent();
                intent.setClass(this, DemoActivity.class);
                splashAd.finishAndJump(intent, new SplashAd.OnFinishListener() {
                    @Override
                    public void onFinishActivity() {
                        Log.i(TAG,"onFinishActivity");
                        TrStatic.putJsonString(adEventJson,"ad_id", "splashAd.finishAndJump-jumpWhenCanClick");
                        finish();
                    }
                });
                splashAd.destroy();
            }
        }
        else
        {
            this.canJumpImmediately = true;
        }
    }
}
