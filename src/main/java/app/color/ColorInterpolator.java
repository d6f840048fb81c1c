/*
 * Blends two ARGB colors linearly: the constructor splits both ends into alpha, red, green and
 * blue once, and each interpolate call moves every channel from its start value by its difference
 * times step over steps. Step 0 returns the start color.
 */
package app.color;

import android.graphics.Color;

public class ColorInterpolator {
    private int endArgb;
    private int startArgb;
    private int steps;
    private int[] startComponents;
    private int[] endComponents;

    public ColorInterpolator(int startArgb, int endArgb, int steps) {
        this.startArgb = startArgb;
        this.endArgb = endArgb;
        this.steps = steps;
        startComponents = toComponents(this.startArgb);
        endComponents = toComponents(this.endArgb);
    }

    private int[] toComponents(int argb) {
        return new int[]{
                Color.alpha(argb),
                Color.red(argb),
                Color.green(argb),
                Color.blue(argb)
        };
    }

    public int interpolate(int step) {
        int[] result = new int[4];
        for (int i = 0; i < endComponents.length; i++) {
            int start = startComponents[i];
            int extent = endComponents[i] - start;
            // The cast truncates toward zero: red rising from 0 to 255 over 4 steps gives 63.75 at
            // step 1, stored as 63, and red falling from 255 to 0 gives 191.25, stored as 191.
            result[i] = (int) (start + (extent * 1.0 / steps) * step);
        }
        return Color.argb(result[0], result[1], result[2], result[3]);
    }
}
