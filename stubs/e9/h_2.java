/*
 * Stand-in for the permission library's callback (obfuscated outside code): the granted permissions, and
 * whether all that were asked were granted.
 */
package e9;

import java.util.List;

public interface h_2 {
    void onGranted(List<String> permissions, boolean all);
}
