/*
 * Permission result listener that, only when every requested permission is granted, sends event
 * 10021 with the stored message through the callback's activity.
 */
package com.example.threelibrary;

import java.util.List;

class PermissionGrantListener implements e9.h_2 {
    final PermissionRequestCallback callback;

    PermissionGrantListener(PermissionRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted(List permissions, boolean allGranted) {
        if (!allGranted) {
            return;
        }

        callback.activity.sendEvent(10021, callback.message);
    }
}
