/*
 * Stand-in for a library's default options object (obfuscated outside code).
 */
package o5;

public class a_2 {
}
