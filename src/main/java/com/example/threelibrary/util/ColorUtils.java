/*
 * Colour helper that darkens a colour by blending it towards black.
 */
package com.example.threelibrary.util;

import android.graphics.Color;

public class ColorUtils {

    /** The colour a fifth darker, so that a title in it reads on a light sheet. */
    public static int adjust(int color) {
        // Example: opaque white 0xFFFFFFFF becomes 0xFFCCCCCC, since each channel 255 times 0.8 is
        // 204. Alpha is blended too, so a half-transparent colour also becomes more opaque.
        return androidx.core.graphics.ColorUtils.blendARGB(color, Color.BLACK, 0.2f);
    }
}
