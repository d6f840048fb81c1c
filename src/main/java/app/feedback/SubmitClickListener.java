/*
 * Handles the enabled submit button: it collects the labels of options marked "1", joins them with
 * the typed text and closes the dialog. When a listener is set, it stores that string on the
 * activity's record and reports it.
 */
package app.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.tools.AIChatActivity;

import stats.AdEventRecord;
import stats.AdStatsReporter;

import java.util.ArrayList;
import java.util.List;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackDialog dialog;

    public SubmitClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Editable text = this.dialog.inputEdit.getText();
        String input = String.valueOf(text);
        List<String> selected = new ArrayList<>();
        for (TextView textView : this.dialog.selectedOptions.keySet()) {
            if (TextUtils.equals("1", this.dialog.selectedOptions.get(textView))) {
                selected.add(textView.getText().toString());
            }
        }
        this.dialog.hideKeyboard(view);
        // The dialog is dismissed whether or not a listener is set.
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            com.baidu.mobads.tools.a_2 listener = (com.baidu.mobads.tools.a_2) this.dialog.listener;
            // Labels and text are joined with commas: selections A and B with the text hi give
            // "A,B,hi", and no selection gives ",hi". Label order follows HashMap iteration, not
            // the order on screen.
            String feedback = TextUtils.join(",", selected) + "," + input;
            AIChatActivity activity = listener.a;
            AdEventRecord record = activity.f;
            record.content = feedback;
            // The record belongs to the activity and keeps this content after it is reported.
            AdStatsReporter.report(activity, record, 4);
        }
    }


}
