/*
 * Stand-in for the Baidu player demo's SharedPrefsStore (outside sample code): the player's settings in the
 * "bdplayer" preferences: "fitModeCropping" (false), "defaultPortrait" (true) and the saved play list
 * "mainVideos", a JSON array of {name, url}.
 */
package com.baidu.cloud.videoplayer.demo.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class SharedPrefsStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("bdplayer", Context.MODE_PRIVATE);
    }

    public static boolean isPlayerFitModeCrapping(Context context) {
        return prefs(context).getBoolean("fitModeCropping", false);
    }

    public static boolean isDefaultPortrait(Context context) {
        return prefs(context).getBoolean("defaultPortrait", true);
    }

    public static ArrayList<VideoInfo> getAllMainVideoFromSP(Context context) {
        VideoInfo[] videos = new Gson().fromJson(prefs(context).getString("mainVideos", "[]"), VideoInfo[].class);
        return new ArrayList<>(Arrays.asList(videos));
    }
}
