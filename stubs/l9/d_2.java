/*
 * Stand-in for the picker's mime checks on a path (obfuscated outside code): o() an image, i() a GIF, n() an
 * http address.
 */
package l9;

import java.util.Locale;

public class d_2 {

    public static boolean o(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")
                || lower.endsWith(".bmp") || i(path) || lower.startsWith("content://");
    }

    public static boolean i(String path) {
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    public static boolean n(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }
}
