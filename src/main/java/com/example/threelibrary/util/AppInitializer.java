/*
 * Fills BaseApplication's static device code and web base address, and records the time of the
 * first start. It must run after BaseApplication.instance is set, because the install id reads
 * that context's preferences.
 */
package com.example.threelibrary.util;

import com.example.threelibrary.BaseApplication;

/**
 * The library's start: the device code, the web pages' base, and the first start's time.
 */
public class AppInitializer {

    public void init() {
        BaseApplication.deviceCode = InstallIdUtils.getInstallId(BaseApplication.instance);
        BaseApplication.uniWebBaseUrl = TrStatic.webHost + "/h5/";
        // The check stops later launches from overwriting the stored first-start time.
        if (StringUtils.isEmpty(TrStatic.getCacheData("firstLoginTime"))) {
            TrStatic.saveCache("firstLoginTime", "" + TrStatic.getCurrentTimeSeconds());
        }
    }
}
