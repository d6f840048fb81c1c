/*
 * Stand-in for the string helpers library (obfuscated outside code).
 */
package sg;

public class b_2 {

    /** The part after the last separator; empty when there is no separator. */
    public static String e(String text, String separator) {
        if (text == null || separator == null || separator.isEmpty()) {
            return "";
        }
        int index = text.lastIndexOf(separator);
        return index < 0 ? "" : text.substring(index + separator.length());
    }

    /** Whether text starts with prefix; null never does. */
    public static boolean c(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }
}
