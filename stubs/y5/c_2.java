/*
 * Stand-in for the picker's permission description hook (obfuscated outside code): while the picker asks for a
 * permission it shows the tip's title and text (the "s"-keys for the camera).
 */
package y5;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Map;

public class c_2 {
    private final Map<String, String> tips;

    public c_2(Map<String, String> tips) {
        this.tips = tips;
    }

    public void a(Activity activity, String[] permissions) {
        String prefix = Arrays.asList(permissions).contains(Manifest.permission.CAMERA) ? "s" : "";
        Toast.makeText(activity, tips.get(prefix + "title") + "\n" + tips.get(prefix + "content"), Toast.LENGTH_LONG).show();
    }
}
