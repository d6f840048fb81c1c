/*
 * Checks TrStatic's dialogs, popups and image loading on an InfoActivity that setUp opens before
 * each test, with this instance registered on EventBus so that posted events collect in the events
 * list. tearDown unregisters it after each test. Popups are read back with Screens.popup and their
 * buttons clicked directly. Actions that run after a delay need the main looper's clock advanced
 * with idleFor before their events can be checked. Images are fetched from the shared content
 * server into views from shown(), which lays them out at a fixed size.
 */
package com.example.threelibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.UniWebView2Activity;
import com.example.threelibrary.R;
import com.example.threelibrary.XPopup.CustomImageViewerPopup;
import com.example.threelibrary.XPopup.ShareMenuPopup;
import com.example.threelibrary.XPopup.ZhihuCommentPopup;
import com.example.threelibrary.login.InfoActivity;
import com.example.threelibrary.model.CommonBean;
import com.example.threelibrary.model.Photo;
import com.jgl.baselibrary.model.ShareInfo;
import com.lxj.xpopup.custom.PopupNotificationPermission;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import contentserver.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.AppServer;
import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** TrStatic's dialogs, popups and image loading, on a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class TrStaticUiTest extends AppTest {
    /**
     * Shared for the class; the report test reads the requests it logged.
     */
    private static ContentServer server;
    private final List<EventMessage> events = new ArrayList<>();
    private InfoActivity screen;

    @BeforeClass
    public static void server() {
        server = AppServer.get();
    }

    @Before
    public void setUp() {
        screen = Screens.open(InfoActivity.class);
        // Registering in setUp means each test's events start at index 0.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Test
    public void aConfirmDialogShowsItsTextsAndCallsBackTheButton() {
        int[] code = {-1};
        // The arguments run content, title, confirm text, cancel text; the assertions below check
        // each one lands in its own view.
        TrStatic.showConfirmDialog(screen, "内容", "标题", "好的", "不要", result -> code[0] = result.getCode());
        ConfirmPopupView dialog = Screens.popup();
        assertEquals("标题", dialog.titleView.getText().toString());
        assertEquals("内容", dialog.getContentTextView().getText().toString());
        assertEquals("好的", dialog.confirmButton.getText().toString());
        assertEquals("不要", dialog.cancelButton.getText().toString());
        dialog.confirmButton.performClick();
        // Confirm calls back with 1 and closes the popup; cancel calls back with 0.
        assertEquals(1, code[0]);
        assertFalse(dialog.isShow());

        TrStatic.showConfirmDialog(screen, "内容", "标题", "好的", "不要", result -> code[0] = result.getCode());
        ((ConfirmPopupView) Screens.popup()).cancelButton.performClick();
        assertEquals(0, code[0]);
    }

    @Test
    public void confirmDialogsRunTheirActions() {
        boolean[] confirmed = new boolean[1];
        TrStatic.confirmWithCallback("继续吗", result -> confirmed[0] = true);
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
        assertTrue(confirmed[0]);

        // A browser must be installed for the 2002 dialog's link to open.
        Screens.installBrowser();
        TrStatic.showServerDialog(new com.google.gson.Gson().fromJson(
                "{\"title\":\"通知\",\"message\":\"去看看\",\"dialogType\":2002,\"url\":\"http://127.0.0.1/a\"}",
                com.example.threelibrary.model.Dialog.class));
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
        Intent browser = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/a", browser.getDataString());

        TrStatic.showPermissionDeniedDialog();
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
        // Confirming the permission-denied dialog opens the app's system details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Screens.nextStarted().getAction());

        // Switching recommendations off first makes the dialog offer to turn them back on.
        TrStatic.saveCache("CacheKey_Recommend_Switch_1005", "off");
        TrStatic.showRecomendDialog();
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
        // The switch and event 981 come after a short delay, so the clock is advanced 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(TrStatic.isRecommendEnabled());
        assertEquals(981, (int) events.get(0).getCode());

        // With no group joined, the check returns false and shows the join prompt.
        assertFalse(TrStatic.checkJoinedGroup(true));
        ConfirmPopupView join = Screens.popup();
        assertEquals("你还没有加入任何村庄", join.titleView.getText().toString());
        join.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Confirming the join prompt posts 10014 after a delay; it is the second event because 981
        // came first.
        assertEquals(10014, (int) events.get(1).getCode());
    }

    @Test
    public void theShareMenuCopiesTheLink() {
        ShareInfo info = new com.google.gson.Gson().fromJson("{\"title\":\"小苹果\",\"url\":\"http://127.0.0.1/s\"}", ShareInfo.class);
        TrStatic.showSharePopup(info);
        ShareMenuPopup menu = Screens.popup();
        // The copy row puts the share URL on the clipboard and closes the menu.
        menu.copyRow.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/s", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(menu.isShow());
    }

    @Test
    public void theFeedbackMenuListsItsRowsAndOpensTheFeedbackPage() {
        TrStatic.showFeedbackPopup();
        ZhihuCommentPopup menu = Screens.popup();
        // The title and three rows (no group row for this app type).
        assertEquals(4, menu.rows.getChildCount());
        assertEquals("请选择反馈方式", ((TextView) menu.rows.getChildAt(0)).getText().toString());
        // The last row, child 3, opens the feedback page in UniWebView2Activity.
        menu.rows.getChildAt(3).performClick();
        Intent page = Screens.nextStarted();
        assertEquals(UniWebView2Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("webUrl").endsWith("#/pages/common/feedback"));
    }

    @Test
    public void aReportChoiceIsSent() {
        TrStatic.showReportDialog(screen, "m9", 2, 1, "u7");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the third reason sends the report to /insertReport.
        shadowOf(dialog).clickOnItem(2);
        MainLooper.waitFor(() -> !server.requests("/insertReport").isEmpty());
        ContentServer.Request report = server.requests("/insertReport").get(0);
        assertEquals("1", report.params.get("discussType"));
        // The report carries discussType "1" and the target user's uuid as toUuid.
        assertEquals("u7", report.params.get("toUuid"));
    }

    @Test
    public void loadingAndNotificationPopupsShow() {
        LoadingPopupView loading = TrStatic.createLoadingPopup(screen);
        // createLoadingPopup returns the popup without showing it.
        assertFalse(loading.isShow());
        loading.G();
        assertTrue(loading.isShow());
        loading.m();
        assertFalse(loading.isShow());

        PopupNotificationPermission note = TrStatic.showNotificationOnTop("通知权限", "请打开通知", R.drawable.read_play);
        // showNotificationOnTop shows at once and returns the popup with its title and content
        // set.
        assertTrue(note.isShow());
        assertEquals("通知权限", note.titleView.getText().toString());
        assertEquals("请打开通知", note.contentView.getText().toString());
    }

    @Test
    public void theImageViewerPreviewsAPhoto() {
        Photo photo = new Photo();
        photo.setImgUrl("upload/a.png");
        photo.setJustPreview(true);
        TrStatic.previewPhoto(photo, new ImageView(screen));
        CustomImageViewerPopup viewer = Screens.popup();
        assertTrue(viewer.isShow());
        // A relative image URL is prefixed with backupImageBaseUrl.
        assertEquals(TrStatic.backupImageBaseUrl + "upload/a.png", ((Photo) viewer.urls.get(0)).getImgUrl());
        // A preview-only photo gets no delete button, and its indicator reads 1/1.
        assertNull(viewer.deleteButton);
        assertEquals("1/1", viewer.indicator.getText().toString());
    }

    @Test
    public void aReadAloudViewPostsItsTextFromItsMenu() {
        TextView text = new TextView(screen);
        TrStatic.bindReadWithClick(text, "跳起来", null);
        // A long click opens a two-row menu.
        text.performLongClick();
        AttachListPopupView menu = Screens.popup();
        assertEquals(2, menu.rows.getChildCount());
        menu.rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The first row posts code 10015 after a short delay, with the bound text as the
        // CommonBean's summary.
        assertEquals(10015, (int) events.get(0).getCode());
        assertEquals("跳起来", ((CommonBean) events.get(0).getData()).getSummary());
    }

    @Test
    public void anImageFromTheServerAppearsAndAFailureLeavesTheFallback() {
        ImageView view = shown();
        TrStatic.loadImage(view, server.address() + "/files/pixel.png");
        // The wait ends when the server's 4-pixel-wide image is drawn.
        MainLooper.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 4);

        // A failed load shows the backgroud_color drawable, so its first pixel is the one to
        // compare.
        int fallback = BitmapFactory.decodeResource(screen.getResources(), R.drawable.backgroud_color).getPixel(0, 0);
        ImageView missing = shown();
        TrStatic.loadImageFitXY(missing, server.address() + "/files/none.png", screen);
        MainLooper.waitFor(() -> missing.getDrawable() != null);
        assertEquals(fallback, ((BitmapDrawable) missing.getDrawable()).getBitmap().getPixel(0, 0));

        ImageView placeholder = shown();
        TrStatic.loadImageDefault(placeholder, server.address() + "/files/none.png");
        // loadImageDefault sets the placeholder at once, before the load finishes.
        assertEquals(R.drawable.backgroud_color, shadowOf(placeholder.getDrawable()).getCreatedFromResId());

        ImageView resource = shown();
        TrStatic.loadImageRes(resource, R.drawable.read_copy);
        MainLooper.waitFor(() -> resource.getDrawable() != null);
    }

    /** An image view on the screen, laid out at a size of its own, as the image loader waits for one. */
    private ImageView shown() {
        ImageView view = new ImageView(screen);
        // The 40×40 layout parameters give the view the size the loader waits for.
        screen.addContentView(view, new ViewGroup.LayoutParams(40, 40));
        return view;
    }
}
