/*
 * Stand-in for the popup library's the cancel listener of a confirm popup (obfuscated outside code).
 */
package fa;

public interface a_2 {
    void onCancel();
}
