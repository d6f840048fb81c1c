/*
 * Stand-in for the pick-one dialog (obfuscated outside code): a list of items; a tap reports its index.
 */
package y4;

import android.app.AlertDialog;
import android.content.Context;

public class a_2 {
    private final AlertDialog.Builder builder;

    public interface f_2 {
        void onSelect(int index);
    }

    public a_2(Context context, String[] items, f_2 listener) {
        builder = new AlertDialog.Builder(context).setItems(items, (dialog, which) -> listener.onSelect(which));
    }

    public AlertDialog show() {
        return builder.show();
    }
}
