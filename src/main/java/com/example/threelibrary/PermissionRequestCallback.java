/*
 * When its callback fires, it ignores the result and passes the stored permissions into a z0_2
 * call chain on the activity. It attaches a PermissionGrantListener that later reads this object's
 * activity and message.
 */
package com.example.threelibrary;

import com.example.threelibrary.util.TrStatic;
import com.example.threelibrary.util.CommonResult;

import e9.z0_2;

class PermissionRequestCallback implements TrStatic.OnCommonListener {
    final DActivity activity;

    final String message;
    final String[] permissions;

    PermissionRequestCallback(DActivity activity, String[] permissions, String message) {
        this.activity = activity;
        this.permissions = permissions;
        this.message = message;
    }

    @Override
    public void callback(CommonResult result) {
        z0_2.m(activity.thisActivity).f(permissions).g(new PermissionGrantListener(this));
    }
}
