/*
 * Stand-in for the picker's compress engine (obfuscated outside code).
 */
package n9;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface a_2 {
    void onStartCompress(Context context, ArrayList<Uri> source, q9.d_2 call);
}
