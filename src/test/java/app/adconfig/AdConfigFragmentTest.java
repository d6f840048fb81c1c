/*
 * Checks the ad configuration fragment under Robolectric. It covers how the six spinners are
 * filled and chained, what the test button saves to the "ad_tools" preferences and reports, how a
 * saved selection is restored, and how the switch and an old SDK version change the page. Each
 * test clears the static report list, opens the fragment in a fresh host activity, and drives the
 * main looper by hand so selection callbacks run before the assertions. The SDK version is set
 * through a JVM-wide system property, which tearDown clears.
 */
package app.adconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.tools.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stats.AdStatsReporter;

/** The kit's host shows the page as a fragment of its own screen; a plain activity does that here. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigFragmentTest {
    /**
     * The same preferences file the fragment writes, read directly to see what it saved.
     */
    private SharedPreferences prefs;
    private AdConfigFragment page;
    private View view;

    @Before
    public void setUp() {
        // reports is static, so entries left by earlier tests would otherwise be counted.
        AdStatsReporter.reports.clear();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ad_tools", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The property is global to the JVM; clearing it keeps an old version from blocking the
        // page in later tests.
        System.clearProperty("mobads.sdk.version");
    }

    private void open() {
        // setup takes the activity through create, start and resume, so it can host the fragment
        // at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new AdConfigFragment();
        // commitNow adds the fragment synchronously, so its view already exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        view = page.getView();
        // Idling lets posted work, such as the first selection callbacks, finish before any
        // assertion.
        idle();
    }

    private static void idle() {
        // Under Robolectric's paused looper, queued main-thread tasks such as spinner listeners
        // run only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner spinner(int id) {
        return view.findViewById(id);
    }

    /**
     * Reads a spinner's labels in adapter order, so the tests compare whole lists, order included.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add((String) spinner.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * Selects by visible label, then idles so the fragment's listener can refill the spinners that
     * depend on this one.
     */
    private void select(int id, String label) {
        Spinner spinner = spinner(id);
        spinner.setSelection(items(spinner).indexOf(label));
        idle();
    }

    @Test
    public void opensWithTheTypesAndTheFeedTemplate() {
        open();
        // By default the first type is selected, so the other lists are those of its first
        // template.
        assertEquals(Arrays.asList("信息流模版", "开屏", "信息流自渲染"), items(spinner(R.id.prod_type_spinner)));
        assertEquals(Arrays.asList("上图下文无icon", "左图右文默认"), items(spinner(R.id.prod_template_spinner)));
        // The components of component/ are added to the templates whose id they name.
        assertEquals(Arrays.asList("空", "微动浮层", "摇一摇"), items(spinner(R.id.prod_style_spinner)));
        assertEquals(Arrays.asList("落地页广告", "下载广告", "唤醒广告"), items(spinner(R.id.interact_type_spinner)));
        assertEquals(Arrays.asList("图片", "视频"), items(spinner(R.id.material_type_spinner)));
        assertEquals(Arrays.asList("横版", "竖版"), items(spinner(R.id.orientation_type_spinner)));
        // Without an SDK version property, the blocking overlay stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.overlay).getVisibility());
    }

    /**
     * Changing the type refills the template, style, material and orientation lists, and changing
     * the template refills the style, material and orientation lists.
     */
    @Test
    public void typeAndTemplateChangesRefillTheDependentLists() {
        open();
        // The splash type has a single template, its own style list, video listed first, and
        // portrait as the only orientation.
        select(R.id.prod_type_spinner, "开屏");
        assertEquals(Arrays.asList("开屏模版"), items(spinner(R.id.prod_template_spinner)));
        assertEquals(Arrays.asList("空", "开屏摇一摇"), items(spinner(R.id.prod_style_spinner)));
        assertEquals(Arrays.asList("视频", "图片"), items(spinner(R.id.material_type_spinner)));
        assertEquals(Arrays.asList("竖版"), items(spinner(R.id.orientation_type_spinner)));

        // Going back to the feed type and choosing its second template leaves the template list
        // whole, but that template allows one style besides 空, one material and one orientation.
        select(R.id.prod_type_spinner, "信息流模版");
        select(R.id.prod_template_spinner, "左图右文默认");
        assertEquals(Arrays.asList("上图下文无icon", "左图右文默认"), items(spinner(R.id.prod_template_spinner)));
        assertEquals(Arrays.asList("空", "摇一摇"), items(spinner(R.id.prod_style_spinner)));
        assertEquals(Arrays.asList("图片"), items(spinner(R.id.material_type_spinner)));
        assertEquals(Arrays.asList("横版"), items(spinner(R.id.orientation_type_spinner)));
    }

    @Test
    public void theTestButtonSavesAndAppliesTheSelection() throws Exception {
        open();
        // The chosen labels are saved as codes, so 信息流自渲染 becomes "feeds_native", 下载广告 becomes
        // "dl" and 视频 becomes "video".
        select(R.id.prod_type_spinner, "信息流自渲染");
        select(R.id.interact_type_spinner, "下载广告");
        select(R.id.material_type_spinner, "视频");
        view.findViewById(R.id.test_ad_btn).performClick();

        // ad_config_spinner_array holds the selection as codes plus the template label, and
        // ad_config_info holds the applied config, whose prod_type here is "feed".
        JSONObject saved = new JSONObject(prefs.getString("ad_config_spinner_array", ""));
        assertEquals("feeds_native", saved.getString("prod_type"));
        assertEquals("feed_native_template", saved.getString("prod_template"));
        assertEquals("信息流自渲染模版", saved.getString("chinese_prod_template"));
        // A style of 空 is saved as an empty string, and the untouched orientation is saved as
        // "hor".
        assertEquals("", saved.getString("prod_style"));
        assertEquals("dl", saved.getString("interact_type"));
        assertEquals("video", saved.getString("material_type"));
        assertEquals("hor", saved.getString("orientation_type"));
        assertEquals("feed", new JSONObject(prefs.getString("ad_config_info", "")).getString("prod_type"));
        // Applying turns config mode on in preferences, checks the switch, and confirms with a
        // toast.
        assertTrue(prefs.getBoolean("ad_config_mode", false));
        assertTrue(((Switch) view.findViewById(R.id.ad_config_switch)).isChecked());
        assertEquals("广告配置已生效", ShadowToast.getTextOfLatestToast());

        // Turning the switch on reports "open" (15) before the apply (16).
        assertEquals(2, AdStatsReporter.reports.size());
        assertEquals(15, AdStatsReporter.reports.get(0).type);
        // The apply report carries the codes of the chosen selection.
        AdStatsReporter.Report applied = AdStatsReporter.reports.get(1);
        assertEquals(16, applied.type);
        assertEquals("feeds_native", applied.record.prodType);
        assertEquals("dl", applied.record.interactType);
        assertEquals("video", applied.record.materialType);
    }

    /**
     * A selection saved before the page opens is put back into the spinners. The template is
     * matched by its saved label, and codes such as "shake" and "apo" map back to 摇一摇 and 唤醒广告.
     */
    @Test
    public void aSavedSelectionIsRestored() throws Exception {
        JSONObject saved = new JSONObject()
                .put("prod_type", "feed").put("chinese_prod_template", "左图右文默认").put("prod_style", "shake")
                .put("interact_type", "apo").put("material_type", "image").put("orientation_type", "hor");
        // commit writes synchronously, so the value is already stored when the fragment reads it
        // during open.
        prefs.edit().putString("ad_config_spinner_array", saved.toString()).commit();
        open();
        assertEquals("左图右文默认", spinner(R.id.prod_template_spinner).getSelectedItem());
        assertEquals("摇一摇", spinner(R.id.prod_style_spinner).getSelectedItem());
        assertEquals("唤醒广告", spinner(R.id.interact_type_spinner).getSelectedItem());
    }

    /**
     * The float-layer style supports only images, so choosing video produces a warning toast, yet
     * the config is still applied and saved.
     */
    @Test
    public void aFloatLayerWithVideoWarnsBeforeApplying() {
        open();
        select(R.id.prod_style_spinner, "微动浮层");
        select(R.id.material_type_spinner, "视频");
        view.findViewById(R.id.test_ad_btn).performClick();
        // Two toasts in all, one of them the warning.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("微动浮层仅支持图片素材"));
        assertTrue(prefs.contains("ad_config_info"));
    }

    /**
     * Each switch change sends a type 15 report with its event. The close report carries the same
     * start time as the open before it and an end time no earlier than that.
     */
    @Test
    public void theSwitchReportsOpenAndCloseWithTheirTimes() {
        open();
        Switch adSwitch = view.findViewById(R.id.ad_config_switch);
        adSwitch.setChecked(true);
        adSwitch.setChecked(false);

        assertEquals(2, AdStatsReporter.reports.size());
        AdStatsReporter.Report opened = AdStatsReporter.reports.get(0);
        AdStatsReporter.Report closed = AdStatsReporter.reports.get(1);
        assertEquals(15, opened.type);
        assertEquals("open", opened.record.event);
        assertEquals(15, closed.type);
        assertEquals("close", closed.record.event);
        assertEquals(opened.record.startTime, closed.record.startTime);
        assertTrue(closed.record.endTime >= closed.record.startTime);
        // The read defaults to true, so a false result shows that turning the switch off wrote the
        // value.
        assertFalse(prefs.getBoolean("ad_config_mode", true));
    }

    /**
     * A version of "9.36" counts as too old: the overlay shows and is clickable, so it takes taps
     * meant for the page below, and a toast starts with the low-version message.
     */
    @Test
    public void anOldSdkBlocksThePage() {
        System.setProperty("mobads.sdk.version", "9.36");
        open();
        View overlay = view.findViewById(R.id.overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(overlay.isClickable());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广告sdk版本过低"));
    }
}
