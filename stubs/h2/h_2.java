/*
 * Stand-in for Glide's RequestOptions (obfuscated outside code).
 */
package h2;

public class h_2 extends a_2 {
}
