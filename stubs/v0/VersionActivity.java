/*
 * Stand-in for the update checker's dialog screen (obfuscated outside code): the title and text of the new
 * version; "立即更新" opens its package address; a forced update has no way to close the dialog.
 */
package v0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class VersionActivity extends Activity {
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean force = intent.getBooleanExtra("force", false);
        // Opens the package address in a browser, whereas AllenVersionChecker downloads and
        // installs the package itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra("title"))
                .setMessage(intent.getStringExtra("content"))
                .setCancelable(!force)
                .setPositiveButton("立即更新", (d, which) -> startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("downloadUrl")))));
        if (!force) {
            builder.setNegativeButton("以后再说", (d, which) -> finish());
        }
        dialog = builder.show();
    }
}
