/*
 * Stand-in for the compressor's rename hook (obfuscated outside code).
 */
package pj;

public interface j_2 {
    String rename(String filePath);
}
