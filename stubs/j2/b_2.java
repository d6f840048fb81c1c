/*
 * Stand-in for Glide's Transition (obfuscated outside code).
 */
package j2;

public interface b_2<R> {
}
