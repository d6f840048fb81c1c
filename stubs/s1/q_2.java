/*
 * Stand-in for Glide's GlideException (obfuscated outside code).
 */
package s1;

public class q_2 extends Exception {

    public q_2(Throwable cause) {
        super(cause);
    }
}
