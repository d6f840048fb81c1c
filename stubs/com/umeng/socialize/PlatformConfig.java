/*
 * Stand-in for Umeng share's PlatformConfig (outside code, a sign-in and share service): keeps each platform's
 * keys and file provider.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String[]> platforms = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        platforms.put("weixin", new String[]{appId, appSecret});
    }

    public static void setWXFileProvider(String authority) {
        platforms.put("weixinFileProvider", new String[]{authority});
    }

    public static void setQQZone(String appId, String appKey) {
        platforms.put("qq", new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String authority) {
        platforms.put("qqFileProvider", new String[]{authority});
    }
}
