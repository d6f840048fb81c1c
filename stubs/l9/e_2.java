/*
 * Stand-in for the picker's mime kinds (obfuscated outside code): c() images, d() everything.
 */
package l9;

public class e_2 {

    public static int c() {
        return 1;
    }

    public static int d() {
        return 0;
    }
}
