/*
 * Stand-in for the Baidu ad SDK's SplashAd (outside code, an ad service). loadAndShow puts a placeholder ad with
 * its own "跳过" button in the container and tells the listener, as the SDK does: loaded, present, exposed, then
 * dismissed after the ad's five seconds or on skip (skip first). With the setting (system property)
 * "mobads.fill" = "none" there is no ad: the listener hears onAdFailed. finishAndJump starts the given screen and
 * tells its listener; registerEnterTransition keeps the screen's focus-ad settings.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {
    public static final long SHOW_MILLIS = 5000;
    public static SplashFocusParams focusParams;
    public static SplashFocusAdListener focusListener;
    private final Context context;
    private final String adPlaceId;
    private final SplashAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    public FrameLayout adView;
    public TextView skipButton;
    private boolean done;

    public interface OnFinishListener {
        void onFinishActivity();
    }

    public interface SplashFocusAdListener {
        void onAdIconShow();

        void onAdClick();

        void onLpClosed();

        void onAdClose();
    }

    /**
     * The request parameters are ignored here, while the real SDK sends them with its ad request.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * The params and listener are only kept in static fields here: nothing shows the focus icon on
     * the next screen, unlike the real SDK.
     */
    public static void registerEnterTransition(Activity activity, SplashFocusParams params, SplashFocusAdListener listener) {
        focusParams = params;
        focusListener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        main.post(() -> {
            if (done) {
                return;
            }
            if ("none".equals(System.getProperty("mobads.fill"))) {
                done = true;
                listener.onAdFailed("no ad for " + adPlaceId);
                return;
            }
            adView = new FrameLayout(context);
            adView.setBackgroundColor(0xFF3949AB);
            TextView label = new TextView(context);
            label.setText("广告");
            label.setTextColor(0xFFFFFFFF);
            label.setTextSize(28);
            adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            skipButton = new TextView(context);
            skipButton.setText("跳过");
            skipButton.setTextColor(0xFFFFFFFF);
            skipButton.setPadding(24, 12, 24, 12);
            skipButton.setOnClickListener(v -> {
                if (listener instanceof SplashInteractionListener && !done) {
                    ((SplashInteractionListener) listener).onAdSkip();
                }
                dismiss();
            });
            adView.addView(skipButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADLoaded();
            if (listener instanceof SplashInteractionListener) {
                SplashInteractionListener steps = (SplashInteractionListener) listener;
                steps.onAdCacheSuccess();
                steps.onAdPresent();
                steps.onAdExposed();
            }
            main.postDelayed(this::dismiss, SHOW_MILLIS);
        });
    }

    private void dismiss() {
        if (done) {
            return;
        }
        done = true;
        if (listener instanceof SplashInteractionListener) {
            ((SplashInteractionListener) listener).onAdDismissed();
        }
    }

    public void finishAndJump(Intent intent, OnFinishListener finishListener) {
        context.startActivity(intent);
        finishListener.onFinishActivity();
    }

    public void destroy() {
        done = true;
        main.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
