/*
 * Stand-in for the picker's permission intercept hook (obfuscated outside code): before the picker asks for a
 * permission, it explains why with the tip's texts; only on confirm is the permission asked.
 */
package y5;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;

public class b_2 {
    private final Map<String, String> tips;

    public b_2(Map<String, String> tips) {
        this.tips = tips;
    }

    public void a(Activity activity, String[] permissions, Runnable request) {
        String confirm = tips.get("confirmStr");
        String cancel = tips.get("cancelStr");
        new AlertDialog.Builder(activity).setTitle(tips.get("title")).setMessage(tips.get("content"))
                .setPositiveButton(confirm == null || confirm.isEmpty() ? "确定" : confirm, (dialog, which) -> request.run())
                .setNegativeButton(cancel == null || cancel.isEmpty() ? "取消" : cancel, null)
                .show();
    }
}
