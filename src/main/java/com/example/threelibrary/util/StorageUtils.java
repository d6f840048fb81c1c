/*
 * Chooses the base folder for the app's files, falling back to the internal files folder when
 * getExternalFilesDir returns null because shared storage is not available.
 */
package com.example.threelibrary.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's own external files folder, or its internal one when there is no external storage. */
    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
