/*
 * Stand-in for Umeng's MobclickAgent (outside code; the served package fails Robolectric's bytecode
 * verification): an analytics service, so it keeps what it is given instead of sending it.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();
    public static boolean signedOff;

    public static void onProfileSignOff() {
        signedOff = true;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) {
        events.add(eventId + "=" + values);
    }
}
