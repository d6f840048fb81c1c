/*
 * waitFor alternates 20 ms of main-looper time with 20 ms of real sleep and checks the condition
 * after each idle. Background threads get real time to post back, and their posts then run on the
 * looper.
 */
package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, its clock going on with real time, while work on other threads posts back to it. */
public final class MainLooper {

    public static void waitFor(BooleanSupplier done) {
        // The limit is a minute of wall-clock time, not of looper time.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without failing, so an interrupted wait
                // ends as if it were done.
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out");
    }
}
