/*
 * Stand-in for the popup library's animations (obfuscated outside code).
 */
package ea;

public enum c_2 {
    /**
     * A single value, where XPopup's animation enum offers many.
     */
    TranslateFromTop
}
