/*
 * Stand-in for Glide's SimpleTarget (obfuscated outside code).
 */
package i2;

public abstract class g_2<T> implements i_2<T> {
}
