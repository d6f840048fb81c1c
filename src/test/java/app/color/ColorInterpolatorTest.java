/*
 * Checks that ColorInterpolator blends each ARGB channel linearly over the given number of steps,
 * with step 0 and the last step giving the exact end colors.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorInterpolatorTest {

    @Test
    public void blendsEachChannelFromStartToEnd() {
        ColorInterpolator interpolator = new ColorInterpolator(Color.argb(255, 0, 200, 10), Color.argb(55, 255, 0, 10), 10);

        // The channels move in different directions: alpha and green fall, red rises, and blue
        // stays the same.
        assertEquals(Color.argb(255, 0, 200, 10), interpolator.interpolate(0));
        assertEquals(Color.argb(55, 255, 0, 10), interpolator.interpolate(10));
        // Step 5 of 10: alpha 155, green 100, blue unchanged; red 127.5 is truncated to 127.
        assertEquals(Color.argb(155, 127, 100, 10), interpolator.interpolate(5));
    }
}
