/*
 * Stand-in for the compressor's listener (obfuscated outside code).
 */
package pj;

import java.io.File;

public interface i_2 {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
