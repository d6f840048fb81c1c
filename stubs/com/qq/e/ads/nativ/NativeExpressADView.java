/*
 * Stand-in for the GDT ad SDK's NativeExpressADView (outside code, an ad service): a placeholder ad; render()
 * draws it and tells the listener it rendered and was exposed; destroy() takes it away.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    public boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        setBackgroundColor(0xFF00897B);
        TextView label = new TextView(getContext());
        label.setText("广告");
        label.setTextColor(0xFFFFFFFF);
        label.setTextSize(24);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        listener.onRenderSuccess(this);
        // Exposure is reported here as soon as the view renders, even off screen, while the GDT
        // SDK reports it only when the ad is shown.
        listener.onADExposure(this);
    }

    public void destroy() {
        destroyed = true;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
