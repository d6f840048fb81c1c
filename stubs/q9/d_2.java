/*
 * Stand-in for the picker's result callback (obfuscated outside code): a source and what it became.
 */
package q9;

public interface d_2 {
    void a(String source, String result);
}
