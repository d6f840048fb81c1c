/*
 * Stand-in for Glide's DataSource (obfuscated outside code).
 */
package q1;

public enum a_2 {
    REMOTE
}
