/*
 * Drives the chat screen's feedback dialog and its recommended-problem view under Robolectric.
 * Each test clears the static report list, starts a fresh AIChatActivity and opens the dialog
 * through openFeedback, and taps idle the main looper so click handlers have run before the
 * checks. The tests show that options are laid out in rows inside a container and that each
 * option's state is tracked as "0" or "1". They also show that submit is wired only while
 * something is chosen or typed, and that both submit and close send a type 4 report.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.tools.AIChatActivity;
import com.baidu.mobads.tools.R;
import com.baidu.mobads.tools.aichat.RecommendProblemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stats.AdStatsReporter;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private AIChatActivity chat;
    private FeedbackDialog dialog;

    @Before
    public void setUp() {
        // reports is static, so a report from an earlier test would otherwise be counted.
        AdStatsReporter.reports.clear();
        chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        // openFeedback returns the dialog it shows, so the tests can reach its views and fields
        // directly.
        dialog = chat.openFeedback();
    }

    /**
     * Each child of error_container is a row of TextViews, so (2, 1) is the second option of the
     * third row.
     */
    private TextView option(int row, int column) {
        LinearLayout errorContainer = dialog.findViewById(R.id.error_container);
        return (TextView) ((LinearLayout) errorContainer.getChildAt(row)).getChildAt(column);
    }

    /**
     * Idling after the click runs any posted UI work, so the state change is visible to the next
     * assertion.
     */
    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView submit() {
        return dialog.findViewById(R.id.submit_btn);
    }

    @Test
    public void submitSendsTheChosenOptionsAndTheText() {
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.error_container)).getChildCount());
        assertEquals("回答速度太慢了", option(2, 1).getText().toString());

        // The first option's label and the typed text are joined with a comma into "答非所问,太长了", and
        // submitting sends one type 4 report and closes the dialog.
        tap(option(0, 0));
        dialog.inputEdit.setText("太长了");
        tap(submit());

        assertEquals(1, AdStatsReporter.reports.size());
        assertEquals(4, AdStatsReporter.reports.get(0).type);
        assertEquals("答非所问,太长了", chat.f.content);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void submitIsLiveOnlyWhileAnOptionOrTextIsThere() {
        // With nothing chosen or typed, the submit button has no listener at all, so tapping it
        // does nothing.
        assertFalse(submit().hasOnClickListeners());
        tap(option(1, 0));
        // Tapping an option toggles its entry in selectedOptions, keyed by the option's view,
        // between "1" and "0", and submit follows that state.
        assertEquals("1", dialog.selectedOptions.get(option(1, 0)));
        assertTrue(submit().hasOnClickListeners());
        tap(option(1, 0));
        assertEquals("0", dialog.selectedOptions.get(option(1, 0)));
        assertFalse(submit().hasOnClickListeners());

        // Text alone enables submit and clearing it disables submit again; text changes take
        // effect without idling the looper.
        dialog.inputEdit.setText("x");
        assertTrue(submit().hasOnClickListeners());
        dialog.inputEdit.setText("");
        assertFalse(submit().hasOnClickListeners());
    }

    /**
     * Closing also sends a type 4 report, even with an option chosen, but leaves the content null.
     */
    @Test
    public void closeReportsWithoutContent() {
        tap(option(0, 1));
        tap(dialog.findViewById(R.id.close_btn));
        assertEquals(4, AdStatsReporter.reports.get(0).type);
        assertNull(chat.f.content);
        assertFalse(dialog.isShowing());
    }

    /**
     * Setting 600 characters leaves 500, so the limit applies to text set in code as well as typed
     * text.
     */
    @Test
    public void inputIsCappedAt500Characters() {
        char[] text = new char[600];
        Arrays.fill(text, 'a');
        dialog.inputEdit.setText(new String(text));
        assertEquals(500, dialog.inputEdit.getText().length());
    }

    /**
     * A list of three shows only the first two texts, a list of one shows its text and changes
     * which views are visible, and null leaves the view as it was.
     */
    @Test
    public void recommendedProblemsFillTheTwoRows() {
        RecommendProblemView problems = chat.problemView;
        problems.setProblems(new ArrayList<>(Arrays.asList("怎么投放", "多少钱", "第三条")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("怎么投放", problems.f.getText().toString());
        assertEquals("多少钱", problems.g.getText().toString());
        assertEquals(View.VISIBLE, problems.e.getVisibility());

        problems.setProblems(new ArrayList<>(Arrays.asList("只有一条")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("只有一条", problems.f.getText().toString());
        assertEquals(View.VISIBLE, problems.d.getVisibility());
        assertEquals(View.GONE, problems.e.getVisibility());

        problems.setProblems(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("只有一条", problems.f.getText().toString());
        assertEquals(View.GONE, problems.e.getVisibility());
    }
}
