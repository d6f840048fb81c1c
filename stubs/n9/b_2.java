/*
 * Stand-in for the picker's crop engine (obfuscated outside code).
 */
package n9;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface b_2 {
    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
