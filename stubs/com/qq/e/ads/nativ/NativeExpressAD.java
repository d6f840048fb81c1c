/*
 * Stand-in for the GDT ad SDK's NativeExpressAD (outside code, an ad service): loadAD serves placeholder ad views
 * to the listener, or, with the setting (system property) "gdt.fill" = "none", tells it there is no ad.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;
    public final String appId;
    public final String posId;
    public VideoOption videoOption;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);

        void onNoAD(AdError error);
    }

    /**
     * The ADSize argument is ignored here, while the GDT SDK uses it to size its ads.
     */
    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(int count) {
        // No ad request is made here; the reply waits until the main looper runs its queued tasks.
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("none".equals(System.getProperty("gdt.fill"))) {
                listener.onNoAD(new AdError(5004, "没有广告"));
                return;
            }
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(ads);
        });
    }
}
