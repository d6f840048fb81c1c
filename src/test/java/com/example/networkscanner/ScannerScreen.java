package com.example.networkscanner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Opens the scanner screen and runs its main looper while its coroutines work on other threads. */
final class ScannerScreen {

    static NetworkScannerActivity open() {
        return Robolectric.buildActivity(NetworkScannerActivity.class).setup().visible().get();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out");
    }
}
