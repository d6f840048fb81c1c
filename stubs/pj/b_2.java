/*
 * Stand-in for the compressor's filter (obfuscated outside code): which paths are compressed.
 */
package pj;

public interface b_2 {
    boolean apply(String path);
}
