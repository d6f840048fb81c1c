/*
 * Shows a splash ad inside adsRl and then hands off to the screen given by
 * ItemClickHelper.nextTarget. onCreate sets up a transparent status bar with content drawn under
 * it and registers an enter-transition listener that only logs. It then starts fetchSplashAD,
 * whose listener drives navigation: a failure or a landing-page close calls jump, and dismissal
 * calls jumpWhenCanClick. The canJumpImmediately flag is cleared in onPause and set in onResume,
 * so those calls wait until the screen is in the foreground. Both paths call finishAndJump on the
 * current splashAd.
 */
package com.example.threelibrary.mymani.bd;

import android.app.Activity;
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
import com.baidu.mobads.sdk.api.SplashFocusParams;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.example.threelibrary.R;
import com.example.threelibrary.util.ItemClickHelper;

public class DemoActivity extends Activity {
    private TextView mSplashHolder;
    private static final String TAG = "RSplashActivity";
    /**
     * Created in fetchSplashAD. The jump paths act only while it is non-null, and onDestroy
     * releases it and clears it.
     */
    private SplashAd splashAd; // 开屏对象
    /**
     * False until the first onResume and again after each onPause. A jump request that finds it
     * false sets it to true instead of navigating, so the next onResume performs the jump.
     */
    private boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features and the system bar appearance are set before super.onCreate and before
        // the layout is inflated.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        // 透明状态栏，内容延伸到状态栏下方
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // With the translucent flag cleared and the window drawing bar backgrounds, the
        // transparent colour and LAYOUT_FULLSCREEN let the splash content sit under the status
        // bar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        setContentView(R.layout.splash_baidu_2);

        /**
         * 获取广告SDK的动态库jar的version值
         */
        String sdkVersion = AdSettings.getSDKVersion();
        Log.e(TAG,"广告SDK的版本号为：" + sdkVersion);
        // The holder stays visible until onAdPresent hides it. On failure it is never hidden,
        // because the screen leaves instead.
        mSplashHolder = findViewById(R.id.splash_holder);

        /**
         * 组件化开屏的接入
         */
        SplashAd.registerEnterTransition(this, new SplashFocusParams.Builder().setIconRightMarginDp(15).setIconBottomMarginDp(95).build(), new SplashAd.SplashFocusAdListener() {
            // The focus-ad callbacks given to registerEnterTransition only log under the tag
            // HomeActivity, and none of them affects navigation. The icon is placed 15 dp from the
            // right and 95 dp from the bottom.
            @Override
            public void onAdIconShow() {
                Log.i("HomeActivity", "onAdIconShow");
            }

            @Override
            public void onAdClick() {
                Log.i("HomeActivity", "onAdClick");
            }

            @Override
            public void onLpClosed() {
                Log.i("HomeActivity", "onLpClosed");
            }

            @Override
            public void onAdClose() {
                Log.i("HomeActivity", "onAdClose");
            }
        });
        // Runs after mSplashHolder is assigned, since onAdPresent uses it.
        fetchSplashAD();
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD() {
        String ConatainerId="YOUR_SPLASH_AD_ID";
        RelativeLayout adsParent = this.findViewById(R.id.adsRl);
        SplashInteractionListener listener = new SplashInteractionListener() {

            @Override
            public void onAdCacheFailed() {
                Log.i(TAG, "onAdCacheFailed");
            }

            @Override
            public void onAdCacheSuccess() {
                Log.i(TAG, "onAdCacheSuccess");
            }

            @Override
            public void onADLoaded() {
                Log.i(TAG, "onADLoaded");
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i(TAG, "" + reason);
                // Because failure goes through jump, a failure that arrives before the first
                // onResume only sets the flag. That resume then calls jumpWhenCanClick and
                // completes the hand-off.
                jump();
            }

            @Override
            public void onAdPresent() {
                Log.i(TAG, "onAdPresent");
                //隐藏应用placeholder
                mSplashHolder.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");

            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "onAdDismissed");
                // When resumed this navigates at once. While paused it only sets the flag, and
                // onResume repeats the call.
                jumpWhenCanClick();
            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onLpClosed() {
                //lp页面关闭
                Log.i(TAG, "lp页面关闭");
                Toast.makeText(DemoActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();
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
        // loadAndShow both requests the ad and renders it into adsParent. Its results arrive only
        // through the listener above.
        splashAd.loadAndShow(adsParent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroy makes any late jump or jumpWhenCanClick call skip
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
        // True here only if jump or jumpWhenCanClick ran while paused, i.e. the ad failed or was
        // dismissed in the background. On the first resume it is still false, so nothing happens.
        if (this.canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Set after the check, so the first resume only sets the flag and later jump requests
        // navigate immediately.
        this.canJumpImmediately = true;
    }

    /**
     * Handles ad failure and landing-page close. As in jumpWhenCanClick, a call while paused is
     * deferred to onResume. It does nothing once splashAd is null.
     */
    private void jump(){
        if(!canJumpImmediately){
            this.canJumpImmediately = true;
            return;
        }
        if(splashAd!=null) {
            Intent intent = new Intent();
            // The destination comes from ItemClickHelper.nextTarget and is handed to
            // finishAndJump. This screen finishes in its onFinishActivity callback.
            intent = ItemClickHelper.setTarget(intent,ItemClickHelper.nextTarget);
            splashAd.finishAndJump(intent, new SplashAd.OnFinishListener() {
                @Override
                public void onFinishActivity() {
                    Log.i(TAG,"onFinishActivity");
                    finish();
                }
            });
            splashAd.destroy();
        }
    }

    /**
     * Performs the same hand-off as jump and is used for dismissal. When resumed it calls
     * finishAndJump with the ItemClickHelper target. Otherwise it sets canJumpImmediately so that
     * the next onResume calls it again, and it does nothing once splashAd is null.
     */
    private void jumpWhenCanClick(){
        if(this.canJumpImmediately){
            if(splashAd!=null){
                Intent intent = new Intent();
                intent = ItemClickHelper.setTarget(intent,ItemClickHelper.nextTarget);
                splashAd.finishAndJump(intent, new SplashAd.OnFinishListener() {
                    @Override
                    public void onFinishActivity() {
                        Log.i(TAG,"onFinishActivity");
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
