/*
 * Stand-in for the shape text view's background builder (obfuscated outside code): D() the border colour, e() puts
 * the rounded border, on a plain background, on the view.
 */
package hb;

import android.graphics.drawable.GradientDrawable;

public class c_2 {
    private int border;

    public c_2 D(int border) {
        this.border = border;
        return this;
    }

    public void e(a_2 view) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setStroke(Math.round(density), border);
        background.setCornerRadius(density * 12);
        view.setBackground(background);
    }
}
