/*
 * Stand-in for the picker's permission listener (obfuscated outside code).
 */
package q9;

import androidx.fragment.app.Fragment;

public interface f_2 {
    void onDismiss(Fragment fragment);

    void onPermissionDescription(Fragment fragment, String[] permissions);
}
