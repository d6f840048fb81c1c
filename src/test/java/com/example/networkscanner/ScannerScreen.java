package com.example.networkscanner;

import org.robolectric.Robolectric;

/**
 * Opens the scanner activity created, resumed and visible, so its views are laid out.
 */
final class ScannerScreen {

    static NetworkScannerActivity open() {
        return Robolectric.buildActivity(NetworkScannerActivity.class).setup().visible().get();
    }
}
