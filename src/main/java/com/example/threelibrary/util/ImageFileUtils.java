/*
 * Builds paths for images in the cache folder and makes their folders.
 */
package com.example.threelibrary.util;

import java.io.File;

public class ImageFileUtils {

    public static String createImagePath() {
        // Named by the current milliseconds, so two calls in the same millisecond return the same
        // path.
        return TrStatic.cacheDir + "/images/" + System.currentTimeMillis() + ".png";
    }

    /** Makes the folder the path lies in; false when it can't be made. */
    public static boolean createParentDir(String path) {
        File parent = new File(path).getParentFile();
        // Checks isDirectory first, because mkdirs returns false when the folder already exists.
        // The path must have a folder part, or getParentFile returns null and this throws.
        return parent.isDirectory() || parent.mkdirs();
    }
}
