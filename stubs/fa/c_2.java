/*
 * Stand-in for the popup library's the confirm listener of a confirm popup (obfuscated outside code).
 */
package fa;

public interface c_2 {
    void onConfirm();
}
