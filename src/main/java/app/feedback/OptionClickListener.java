/*
 * Toggles one feedback option when it is tapped. The click posts a task through ThreadUtils that
 * finds the tapped view among the dialog's option keys, flips its stored state between "0" and "1"
 * with matching styling, then re-checks the submit button through FeedbackDialog.submitOption.
 */
package app.feedback;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.tools.R;

import app.util.DimenUtils;
import app.util.ThreadUtils;

public final class OptionClickListener implements View.OnClickListener {
    public final FeedbackDialog dialog;

    public OptionClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // The toggle takes effect when the posted task runs, not during the click itself.
        ThreadUtils.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                boolean z;
                for (TextView it : dialog.selectedOptions.keySet()) {
                    if (it == view) {
                        // A "0" entry becomes selected, with highlighted text and a 1dp outline in
                        // the highlight color with 20dp corners; any other value resets it to
                        // black text and the unselected background.
                        if (TextUtils.equals("0", dialog.selectedOptions.get(it))) {
                            try {
                                it.setTextColor(dialog.highlightColor);
                            } catch (Throwable e) {
                                // If setting the highlight color throws, a color resource is used
                                // instead.
                                it.setTextColor(dialog.context.getResources().getColor(R.color.mobads_red_2));
                            }
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(0);
                            gradientDrawable.setStroke(DimenUtils.dpToPx(dialog.context, 1.0f), dialog.highlightColor);
                            float radius = DimenUtils.dpToPx(dialog.context, 20.0f);
                            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                            it.setBackground(gradientDrawable);
                            z = true;
                        } else {
                            it.setTextColor(Color.BLACK);
                            it.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_feedback_content_no_select));
                            z = false;
                        }
                        // Writing to an existing key while iterating keySet only updates a value
                        // and does not change the map's structure, so the loop is not disturbed.
                        dialog.selectedOptions.put(it, z ? "1" : "0");
                    }
                }
                if (dialog.submitButton != null) {
                    FeedbackDialog.submitOption(dialog);
                }
            }
        });
    }

}
