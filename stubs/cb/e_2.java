/*
 * Stand-in for the refresh library's OnLoadMoreListener under its obfuscated name (outside code).
 */
package cb;

public interface e_2 {
    void q(ab.f_2 layout);
}
