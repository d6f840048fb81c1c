/*
 * Stand-in for the native key provider (outside code): the AES key and iv are the settings (system
 * properties) "dopenssl.aes.key" and "dopenssl.aes.iv"; without them there is no key.
 */
package com.xiqu.delete2019818;

import android.content.Context;

public class DopenSsl {

    public static String getAesKey(Context context) {
        return setting("dopenssl.aes.key");
    }

    public static String getAesIv(Context context) {
        return setting("dopenssl.aes.iv");
    }

    private static String setting(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            throw new IllegalStateException("no " + name);
        }
        return value;
    }
}
