/*
 * Builds an update prompt through chained setters on one AlertDialog.Builder. show adds two
 * buttons and displays the dialog: the positive button opens appUrl through
 * TrStatic.openInBrowser, and the negative one only dismisses.
 */
package com.example.threelibrary.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The update dialog: its title and text, and a button that fetches the new package from its address.
 */
public class UpdateDialog {
    private final AlertDialog.Builder builder;
    private final String appUrl;

    public UpdateDialog(Context context, String appUrl, int appId) {
        this.builder = new AlertDialog.Builder(context);
        this.appUrl = appUrl;
    }

    public UpdateDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public UpdateDialog setContent(String content) {
        builder.setMessage(content);
        return this;
    }

    /**
     * The buttons are set at show time, so a second call sets them again on the same builder and
     * displays another dialog.
     */
    public AlertDialog show() {
        builder.setPositiveButton("立即更新", (dialog, which) -> TrStatic.openInBrowser(appUrl));
        builder.setNegativeButton("以后再说", null);
        return builder.show();
    }
}
