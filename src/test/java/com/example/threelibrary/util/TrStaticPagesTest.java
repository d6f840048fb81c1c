/*
 * Tests TrStatic's permission, picker, update-check, web-page, routing and account flows. Each
 * starts from an InfoActivity opened in setUp, because popups, pickers and started intents need a
 * screen in front. answerPermissions plays the system's part: it reads the screen's last
 * permission request, grants or denies all of it, and delivers the result. Update checks compare
 * the server's version answer with an installed versionCode that installedVersion rewrites, and
 * awaitStarted polls until an activity is started. Banners are built from JSON through
 * parseLunBoItem, and the screen each one opens is read with Screens.nextStarted.
 */
package com.example.threelibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.NormalWebViewActivity;
import com.example.UniWebView2Activity;
import com.example.threelibrary.DActivity;
import com.example.threelibrary.FrameActivity;
import com.example.threelibrary.XPopup.CustomImageViewerPopup;
import com.example.threelibrary.login.ChooseLoginActivity;
import com.example.threelibrary.login.InfoActivity;
import com.example.threelibrary.model.LunBoItemBean;
import com.example.threelibrary.model.SuperBean;
import com.example.threelibrary.model.UserInfo;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testing.AppTest;
import testing.MainLooper;
import testing.Screens;
import v0.VersionActivity;

/** TrStatic's permissions, picker, update check, web pages, routing and account pages. */
@RunWith(RobolectricTestRunner.class)
public class TrStaticPagesTest extends AppTest {
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /**
     * Opened fresh before every test; the storage and login flows work on it.
     */
    private InfoActivity screen;


    @Before
    public void setUp() {
        screen = Screens.open(InfoActivity.class);
    }

    /** Answers the screen's last permission request. */
    private static void answerPermissions(Activity activity, boolean grant) {
        // Robolectric records the request instead of asking anyone, so the test answers it by
        // hand.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer, so a grant is always a full grant.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // A grant also updates the app's permission state, so later permission checks pass
            // without a new request; the third storage call relies on this.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // As the system does, the answer ends the screen's current request.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Delivers the answer through the screen's own callback, the path the framework would use.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void theStoragePermissionIsConfirmedRequestedAndReported() {
        List<Integer> codes = new ArrayList<>();
        // Without the permission the call returns false and first shows the explanation in a
        // confirm popup; the system request starts only when it is confirmed.
        assertFalse(TrStatic.requestStoragePermission("需要存储权限", result -> codes.add(result.getCode())));
        ConfirmPopupView confirm = Screens.popup();
        assertEquals("需要存储权限", confirm.getContentTextView().getText().toString());
        confirm.confirmButton.performClick();
        answerPermissions(screen, false);
        // A denial reaches the callback as code 2.
        assertEquals(2, (int) codes.get(0));

        TrStatic.requestStoragePermission("需要存储权限", result -> codes.add(result.getCode()));
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
        answerPermissions(screen, true);
        // A grant reaches the callback as code 1.
        assertEquals(1, (int) codes.get(1));

        // Once granted, the call returns true and calls back with 1 at once, with no popup or
        // request.
        assertTrue(TrStatic.requestStoragePermission("需要存储权限", result -> codes.add(result.getCode())));
        assertEquals(1, (int) codes.get(2));
    }

    /** A screen whose permission-gated step ends in its callback. */
    public static class GatedActivity extends DActivity {
        /**
         * Stays null unless onPermissionsGranted runs, which records its message.
         */
        String granted;

        @Override
        protected void onPermissionsGranted(String message) {
            granted = message;
        }
    }

    @Test
    public void aScreensPermissionStepEndsInItsCallbackOnlyOnAFullGrant() {
        GatedActivity gated = Screens.open(GatedActivity.class);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // DActivity's overload explains the need with the message before it asks for the
        // permissions.
        gated.requestPermissions(permissions, "下载需要存储权限");
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
        answerPermissions(gated, false);
        // Denying both leaves the grant callback unrun.
        assertEquals(null, gated.granted);

        gated.requestPermissions(permissions, "下载需要存储权限");
        ((ConfirmPopupView) Screens.popup()).confirmButton.performClick();
        answerPermissions(gated, true);
        // Granting both runs the callback with the same message passed to requestPermissions.
        assertEquals("下载需要存储权限", gated.granted);
    }

    @Test
    public void aPickerStartsForItsRequestCodeAndItsResultBecomesPaths() throws IOException {
        // Granting read access first lets selectImages go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TrStatic.selectImages(screen, 3);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The count argument 3 comes back as the picker's request code, which is asserted here.
        assertEquals(3, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves three bytes for this URI, standing in for the picked image's
        // content.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Each picked URI is copied into the screen's cache directory, and the list holds the
        // copy's path.
        ArrayList paths = TrStatic.getSelectedImagePaths(new Intent().setData(picked));
        assertEquals(1, paths.size());
        File copy = new File((String) paths.get(0));
        assertTrue(copy.getPath().startsWith(screen.getCacheDir().getPath()));
        assertEquals(3, copy.length());

        // An empty URI yields no path; a toast is posted instead, so the looper is drained before
        // it is read.
        TrStatic.getSelectedImagePaths(new Intent().setData(Uri.EMPTY));
        Screens.idle();
        assertEquals("获取图片地址有问题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateOpensTheDialogAndANewestAppSaysSoWhenAsked() throws Exception {
        // The server's update answer starts VersionActivity with the title, content and download
        // URL as extras.
        TrStatic.checkUpdate(false, true);
        Intent dialog = awaitStarted();
        assertEquals(VersionActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("发现新版本", dialog.getStringExtra("title"));
        assertEquals("修复了已知问题", dialog.getStringExtra("content"));
        assertTrue(dialog.getStringExtra("downloadUrl").endsWith("/files/app.apk"));
        // The installed version 1 is below the lowest supported one: the update is forced.
        assertTrue(dialog.getBooleanExtra("force", false));
        VersionActivity shown = Screens.open(VersionActivity.class, dialog);
        // A forced update shows a dialog that cannot be cancelled.
        assertFalse(shadowOf(shown.dialog).isCancelable());

        installedVersion(3);
        // At version 3 the app is up to date, and this check shows the up-to-date toast.
        TrStatic.checkUpdate(true, true);
        MainLooper.waitFor(() -> "已经是最新版本，有好的意见可以联系我们哦".equals(ShadowToast.getTextOfLatestToast()));

        TrStatic.checkUpdateWithDialog(false, screen);
        installedVersion(2);
        // Only the call made after the installed version drops to 2 is awaited for its dialog.
        TrStatic.checkUpdateWithDialog(false, screen);
        MainLooper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(update).getTitle().toString());
    }

    private static void installedVersion(int version) throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // Changes the versionCode the package manager reports for this app, which is what the
        // update checks compare.
        shadowOf(packages).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = version;
    }

    private static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        MainLooper.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void theAgreementLinksAndWebPagesOpenTheirScreens() {
        TextView agreement = new TextView(screen);
        TrStatic.setAgreementText(agreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // setAgreementText makes two links: the first opens the terms page and the second the
        // privacy page.
        assertEquals(2, links.length);
        links[0].onClick(agreement);
        Intent terms = Screens.nextStarted();
        assertEquals(NormalWebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms URL is apiBaseUrl, "/per/" and the encoded appId; the second link drops
        // "/per/".
        assertEquals(TrStatic.apiBaseUrl + "/per/" + IdEncoder.encode(TrStatic.appId), terms.getStringExtra("webUrl"));
        links[1].onClick(agreement);
        assertEquals(TrStatic.apiBaseUrl + IdEncoder.encode(TrStatic.appId), Screens.nextStarted().getStringExtra("webUrl"));

        SuperBean place = new Gson().fromJson("{\"ciId\":\"c1\",\"name\":\"东村\",\"mId\":\"m1\"}", SuperBean.class);
        TrStatic.openBaike(place);
        Intent baike = Screens.nextStarted();
        assertEquals(UniWebView2Activity.class.getName(), baike.getComponent().getClassName());
        // The place's name becomes the page title.
        assertEquals("东村", baike.getStringExtra("title"));

        // Counts open UniWebView2Activity instances, not started intents, so it stays 0 until
        // activities are created.
        assertEquals(0, TrStatic.countUniWebViews());
        Bundle page = new Bundle();
        page.putString("webUrl", "http://127.0.0.1/page");
        TrStatic.openUniWeb(page);
        // openUniWeb only starts an intent; building activities from that intent and from a second
        // one raises the count to 2.
        Robolectric.buildActivity(UniWebView2Activity.class, Screens.nextStarted()).setup();
        Robolectric.buildActivity(UniWebView2Activity.class, new Intent().putExtras(page)).setup();
        assertEquals(2, TrStatic.countUniWebViews());
    }

    private static LunBoItemBean banner(String json) {
        // Turns banner JSON into the bean the click handlers take.
        return TrStatic.parseLunBoItem(json);
    }

    @Test
    public void aBannerOpensItsTargetWithTypedExtras() {
        // The banner's extras are a reply envelope whose data names the screen and its extras.
        String extras = "{\\\"data\\\":{\\\"activity\\\":\\\"com.example.threelibrary.login.InfoActivity\\\",\\\"bundle\\\":"
                + "{\\\"count_int\\\":\\\"3\\\",\\\"vip_boolean\\\":true,\\\"name\\\":\\\"小王\\\"}}}";
        // Bundle keys are typed by suffix: "count_int" with the string "3" becomes int extra count
        // = 3, "vip_boolean" becomes boolean extra vip, and a plain key such as name stays a
        // string.
        TrStatic.bindLunBoClick(null, banner("{\"contentType\":\"other\",\"bundleExtra\":\"" + extras + "\"}"));
        Intent other = Screens.nextStarted();
        assertEquals(InfoActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(3, other.getIntExtra("count", 0));
        assertTrue(other.getBooleanExtra("vip", false));
        assertEquals("小王", other.getStringExtra("name"));

        // The contentType picks the screen: ForFrameActivity opens FrameActivity and UniWebView
        // opens UniWebView2Activity.
        TrStatic.handleLunBoClick(null, banner("{\"contentType\":\"ForFrameActivity\",\"bundleExtra\":\"" + extras + "\"}"), null);
        assertEquals(FrameActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        TrStatic.handleLunBoClick(null, banner("{\"contentType\":\"UniWebView\",\"bundleExtra\":\"" + extras + "\"}"), null);
        assertEquals(UniWebView2Activity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        TrStatic.handleLunBoClick(null, banner("{\"contentType\":\"toOutWeb\",\"url\":\"http://127.0.0.1/out\"}"), null);
        Screens.idle();
        // With no browser installed, an outside link only shows this toast.
        assertEquals("没有可打开的浏览器，请联系管理员", ShadowToast.getTextOfLatestToast());
        Screens.installBrowser();
        TrStatic.openInBrowser("http://127.0.0.1/out");
        // Once a browser exists, the URL is started as the intent's data.
        assertEquals("http://127.0.0.1/out", Screens.nextStarted().getDataString());

        TrStatic.openFrameDetail(new Gson().fromJson("{\"mId\":\"m1\"}", SuperBean.class));
        Intent frame = Screens.nextStarted();
        assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
        // The frame detail is opened with Frame_Key 200502.
        assertEquals(200502, frame.getIntExtra("Frame_Key", 0));
    }

    @Test
    public void theAccountPagesNeedASignedInUser() {
        // With no user signed in the check returns false and opens the login chooser for result,
        // with request code 1.
        assertFalse(TrStatic.checkLoggedIn(true));
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);

        UserInfo me = new UserInfo();
        me.setUuid("u1");
        // Storing a user under "userinfo" signs them in for the following calls.
        ObjectStore.put(screen, "userinfo", me);
        assertTrue(TrStatic.checkLoggedIn(true));
        // Tapping one's own avatar opens the info page.
        TrStatic.onAvatarClick(me, new ImageView(screen));
        assertEquals(InfoActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        UserInfo other = new UserInfo();
        other.setUuid("u2");
        other.setAvatar("http://127.0.0.1/avatar.png");
        // Another user's avatar opens in the image viewer instead.
        TrStatic.onAvatarClick(other, new ImageView(screen));
        CustomImageViewerPopup viewer = Screens.popup();
        assertTrue(viewer.isShow());
    }
}
