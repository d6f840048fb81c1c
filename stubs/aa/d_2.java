/*
 * Stand-in for the picker's file name helper (obfuscated outside code): a name unique to this moment.
 */
package aa;

public class d_2 {
    private static int sequence;

    public static synchronized String c(String prefix) {
        return prefix + System.currentTimeMillis() + "_" + (sequence++);
    }
}
