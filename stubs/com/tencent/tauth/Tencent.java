/*
 * Stand-in for the QQ open SDK's Tencent (outside code, a sign-in service): keeps whether the user has allowed
 * the SDK its permissions.
 */
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
