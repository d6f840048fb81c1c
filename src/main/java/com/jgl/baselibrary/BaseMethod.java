/*
 * The library calls these methods without knowing the app. It gets intents to start the download
 * and music services, turns the IBinder of a bound music service into its Service, and asks
 * whether the home screen is running.
 */
package com.jgl.baselibrary;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jgl.baselibrary.model.ShareInfo;

/**
 * What the library asks of the app: sharing, its service intents, SMS codes, third-party sign-in and the home's
 * state. The app puts its implementation in BaseApplication.baseMethod at start.
 */
public interface BaseMethod {

    void init(Context context);

    void eat();

    void weixinShare(ShareInfo shareInfo);

    Intent getDownAriaServiceIntent(Context context);

    Intent getMusicServiceIntent(Context context);

    /**
     * Takes the binder delivered to a service connection and returns the music service behind it.
     */
    Service getMusicService(IBinder service);

    void sendCode(String country, String phone);

    void SMSDestroy();

    void submitCode(String country, String phone, String code, Integer type);

    void weLogin();

    void qqLogin();

    boolean isHomeActivityRunning();
}
