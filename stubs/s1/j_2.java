/*
 * Stand-in for Glide's DiskCacheStrategy (obfuscated outside code): b keeps nothing (local files), d keeps the
 * loaded image.
 */
package s1;

public class j_2 {
    public static final j_2 b = new j_2();
    public static final j_2 d = new j_2();
}
