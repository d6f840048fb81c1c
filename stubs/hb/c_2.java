/*
 * Stand-in for the shape text view's background builder (obfuscated outside code): D() the fill colour, e() puts
 * the rounded background on the view.
 */
package hb;

import android.graphics.drawable.GradientDrawable;

public class c_2 {
    private int fill;

    public c_2 D(int fill) {
        this.fill = fill;
        return this;
    }

    public void e(a_2 view) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fill);
        background.setCornerRadius(view.getResources().getDisplayMetrics().density * 12);
        view.setBackground(background);
    }
}
