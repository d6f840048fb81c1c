/*
 * Helpers for tests that drive screens through Robolectric. open builds an activity through its
 * whole start-up. nextStarted and popup run the main looper first, so that pending posts take
 * effect. itemAt forces a list to lay out its items. installBrowser registers a browser activity
 * in the shadow package manager for web intents.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Opens screens as the system would and finds what they show. */
public final class Screens {

    public static <T extends Activity> T open(Class<T> type) {
        // setup() runs the activity through create, start, resume and their post callbacks before
        // handing it back.
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app asked the system to start last, or null. */
    public static Intent nextStarted() {
        // Pending main-looper work runs first, since the app may post a start instead of making it
        // at once.
        idle();
        // Removes the intent it gives from Robolectric's record of started activities; gives null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view of a list's item, the list laid out tall enough to hold it. */
    public static View itemAt(RecyclerView list, int position) {
        // A fixed 480 by 20000 pixel size lets the layout manager bind every item that fits. An
        // item lying below 20000 px, or a position out of range, is not laid out, and
        // findViewByPosition then gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // The list must already have a layout manager and an adapter; getLayoutManager() is null
        // otherwise.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Installs a browser, so that web addresses can be opened. */
    public static void installBrowser() {
        // Exists only as this entry in the shadow package manager; no such app is installed.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The IfNotPresent form lets a second call within the same test add no duplicate entry.
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // startActivity resolves implicit intents as if they carried CATEGORY_DEFAULT, so without
        // this category the filter would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
    }

    public static void idle() {
        // Runs every task due now without moving the looper clock; delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup in the dialog shown last. */
    @SuppressWarnings("unchecked")
    public static <T extends BasePopupView> T popup() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the popup to be the first child of the dialog's content frame; gives null when
        // there is no dialog or no content frame.
        View content = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        // Unchecked cast: a wrong T only shows up as a ClassCastException where the caller assigns
        // the result.
        return content == null ? null : (T) ((ViewGroup) content).getChildAt(0);
    }
}
