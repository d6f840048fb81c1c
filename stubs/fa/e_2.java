/*
 * Stand-in for the popup library's the item listener of a list popup (obfuscated outside code).
 */
package fa;

public interface e_2 {
    void onSelect(int position, String text);
}
