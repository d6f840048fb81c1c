/*
 * Stand-in for the page loading helper (obfuscated outside code): m() puts a loading row into the layout given
 * to w(), with the text given to v(); C shows a spinner in it, F makes it fill the layout.
 */
package x4;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class f_2 {
    public Boolean C = Boolean.FALSE;
    public boolean F = true;
    public LinearLayout row;
    private final Activity activity;
    private String text = "加载中...";
    private LinearLayout layout;

    public f_2(Activity activity, Object tag) {
        this.activity = activity;
    }

    public void v(String text) {
        this.text = text;
    }

    public void w(LinearLayout layout) {
        this.layout = layout;
    }

    public void m() {
        row = new LinearLayout(activity);
        if (Boolean.TRUE.equals(C)) {
            row.addView(new ProgressBar(activity));
        }
        TextView label = new TextView(activity);
        label.setText(text);
        row.addView(label);
        layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                F ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
