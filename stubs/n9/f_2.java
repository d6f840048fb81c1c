/*
 * Stand-in for the picker's uri-to-file engine (obfuscated outside code).
 */
package n9;

import android.content.Context;

public interface f_2 {
    void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, q9.d_2 call);
}
