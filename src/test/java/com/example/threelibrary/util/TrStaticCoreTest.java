/*
 * Exercises TrStatic's network, cache, user, download, event, report and helper code under
 * Robolectric, against one content server that each test class gets from AppServer. Requests go
 * through requestWithCache or postWithCache with a Calls collector: its types list records the
 * kind of each callback (2 when the server answered, 1 when the cache did), and its results and
 * error fields hold the payloads. The request and noticeRequest helpers build the common
 * parameters and block on await. Tests read what the server received through
 * server.requests(path). Tests that need EventBus traffic register this instance, so onEvent fills
 * the events list, and tearDown unregisters it and clears the AES properties for the next test.
 */
package com.example.threelibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.database.down.DownFile;
import com.example.threelibrary.login.ChooseLoginActivity;
import com.example.threelibrary.login.InfoActivity;
import com.example.threelibrary.model.CollectBean;
import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.model.SuperBean;
import com.example.threelibrary.model.UserInfo;
import com.example.threelibrary.model.XimaMp3;
import com.jgl.baselibrary.model.ShareInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

import contentserver.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.AppServer;
import testing.AppTest;
import testing.Calls;
import testing.MainLooper;
import testing.Screens;

/** TrStatic's requests, caches, user, downloads, events, reports and helpers, against the content server. */
@RunWith(RobolectricTestRunner.class)
public class TrStaticCoreTest extends AppTest {
    /**
     * Shared by every test in the class, so earlier tests may already have sent to a path; counts
     * are compared before and after a call rather than against fixed numbers.
     */
    private static ContentServer server;
    /**
     * Only filled while this instance is registered, so index 0 is the first event posted after a
     * test's register call.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @BeforeClass
    public static void server() {
        server = AppServer.get();
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never registered, so no subscriber is left
        // to collect events from later tests.
        EventBus.getDefault().unregister(this);
        // With both properties gone, encrypString hands text back unchanged, which
        // helpersFormatAndFindThings checks before it sets them.
        System.clearProperty("dopenssl.aes.key");
        System.clearProperty("dopenssl.aes.iv");
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    /**
     * Sends a GET for path under apiBaseUrl with the common parameters and waits until the
     * collector has its callbacks.
     */
    private static Calls request(String path) {
        Calls calls = new Calls();
        TrStatic.requestWithCache(TrStatic.buildRequestParams(TrStatic.apiBaseUrl + path), calls);
        return calls.await();
    }

    @Test
    public void aRequestCarriesTheCommonParametersAndAStoredAnswerComesBackFromTheCache() {
        // Nothing is cached yet, so the only callback is the server's answer, type 2.
        Calls first = request("/getNewConfig_2025_01_09");
        assertEquals(Arrays.asList(2), first.types);
        ContentServer.Request sent = server.requests("/getNewConfig_2025_01_09").get(0);
        assertEquals("12", sent.params.get("app"));
        // With no user stored, the uuid parameter is the "-1" placeholder that getUuid returns.
        assertEquals("-1", sent.params.get("uuid"));
        assertEquals("official", sent.params.get("channel"));
        // The install id travels twice, as a query parameter and as the header named "istallid";
        // both are read here under those exact names.
        assertEquals(InstallIdUtils.getInstallId(TrStatic.app), sent.params.get("install_id"));
        assertEquals(InstallIdUtils.getInstallId(TrStatic.app), sent.headers.get("istallid"));
        assertNotNull(sent.headers.get("stime"));
        // A stored group answer without a list adds no group.
        ObjectStore.put(TrStatic.app, "", new ResultBean());
        // Only checks that building the common parameters still succeeds with that stored object
        // in place.
        assertNotNull(TrStatic.buildRequestParams(TrStatic.apiBaseUrl + "/getNewConfig_2025_01_09"));

        // The answer asked to be cached: the same request is answered from the cache.
        int sentBefore = server.requests("/getNewConfig_2025_01_09").size();
        // The second call gets a single type-1 callback with the same result, and the server's
        // count for the path is unchanged, so no request went out.
        Calls second = request("/getNewConfig_2025_01_09");
        assertEquals(Arrays.asList(1), second.types);
        assertEquals(first.results.get(0), second.results.get(0));
        assertEquals(sentBefore, server.requests("/getNewConfig_2025_01_09").size());
    }

    @Test
    public void theAnswersTypeCodeTakesItsBranch() {
        // The n1 notice's answer shows the welcome toast and still delivers a normal type-2
        // callback.
        Calls welcome = noticeRequest("n1");
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2), welcome.types);

        Calls tooOften = noticeRequest("n4");
        assertEquals("操作太频繁", ShadowToast.getTextOfLatestToast());
        // For n4 the caller gets no callback at all, only the toast.
        assertTrue(tooOften.types.isEmpty());

        // The n2 answer shows a confirm popup, which needs a screen in front to attach to.
        Screens.open(InfoActivity.class);
        noticeRequest("n2");
        ConfirmPopupView dialog = Screens.popup();
        assertEquals("通知", dialog.titleView.getText().toString());
        assertEquals("有新活动", dialog.getContentTextView().getText().toString());

        // The n3 answer sends the user to the login chooser instead of calling back.
        noticeRequest("n3");
        assertEquals(ChooseLoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    private static Calls noticeRequest(String id) {
        Calls calls = new Calls();
        org.xutils.http.RequestParams params = TrStatic.buildRequestParams(TrStatic.apiBaseUrl + "/readNotice");
        // relationMId picks which canned notice, and so which type-code branch, the server replies
        // with.
        params.addQueryStringParameter("relationMId", id);
        TrStatic.requestWithCache(params, calls);
        return calls.await();
    }

    @Test
    public void anUnreachableServerReportsTheErrorAndSchedulesTheRetry() {
        boolean[] retried = new boolean[1];
        // The retry hook is replaced by a flag setter so the test can see when the retry runs.
        BaseApplication.networkRetryTask = () -> retried[0] = true;
        Calls calls = new Calls();
        // Nothing listens on port 1 of the loopback address, so the connection fails at once.
        TrStatic.requestWithCache(TrStatic.buildRequestParams("http://127.0.0.1:1/getNewConfig_2025_01_09"), calls);
        calls.await();
        assertNotNull(calls.error);
        // The retry is not run on the failing call; it waits on the main looper, and advancing the
        // looper's clock by one second runs it.
        assertFalse(retried[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(retried[0]);
    }

    @Test
    public void aPostIsStoredAndASyncRequestReturnsTheBody() {
        Calls calls = new Calls();
        org.xutils.http.RequestParams params = TrStatic.buildRequestParams(TrStatic.apiBaseUrl + "/uploadErrorCode");
        TrStatic.postWithCache(params, calls);
        calls.await();
        assertEquals(Arrays.asList(2), calls.types);
        // The stored entry is kept under HashUtils.hash of params.toString(), so identical
        // parameters map to one entry.
        assertEquals(calls.results.get(0), BaseApplication.cacheManager.b(HashUtils.hash(params.toString())));

        // requestSync blocks and returns the raw response body as a string.
        String body = TrStatic.requestSync(TrStatic.buildRequestParams(TrStatic.apiBaseUrl + "/appUpdate"));
        assertTrue(body.contains("\"canUpdate\":true"));
        try {
            TrStatic.requestSync(TrStatic.buildRequestParams(TrStatic.apiBaseUrl + "/nowhere"));
            throw new AssertionError("no error for a missing page");
        } catch (RuntimeException expected) {
            // A non-success status comes out as a RuntimeException whose cause's message begins
            // "Unexpected code"; returning normally fails the test.
            assertTrue(expected.getCause().getMessage().startsWith("Unexpected code"));
        }
    }

    @Test
    public void theKeyValueCacheKeepsValuesListsAndThePlayPosition() {
        TrStatic.saveCache("CacheKey_Read_Type", "3001");
        // Values are strings stored under fixed keys; after removeCache the key reads back as
        // null, not as an empty string.
        assertEquals("3001", TrStatic.getCacheData("CacheKey_Read_Type"));
        TrStatic.removeCache("CacheKey_Read_Type");
        assertNull(TrStatic.getCacheData("CacheKey_Read_Type"));

        XimaMp3 track = new XimaMp3();
        track.title = "最炫民族风";
        // The list is saved as a whole and read back with its elements still XimaMp3, so the cast
        // holds.
        TrStatic.savePlayList(Arrays.asList(track));
        assertEquals("最炫民族风", ((XimaMp3) TrStatic.getPlayList().get(0)).title);

        // With nothing saved the position reads 0.
        assertEquals(0, TrStatic.getPlayPosition());
        TrStatic.savePlayPosition(4);
        assertEquals(4, TrStatic.getPlayPosition());
    }

    @Test
    public void theSignedInUserIsReadUntilLogout() {
        // Registered before logout so that both of its events are caught.
        EventBus.getDefault().register(this);
        assertNull(TrStatic.getUserInfo());
        assertEquals("-1", TrStatic.getUuid());
        UserInfo user = new UserInfo();
        user.setUuid("u1");
        // getUuid reads the UserInfo stored under "userinfo", so storing one signs that user in.
        ObjectStore.put(TrStatic.app, "userinfo", user);
        assertEquals("u1", TrStatic.getUuid());

        TrStatic.logout();
        assertEquals("-1", TrStatic.getUuid());
        // logout posts two events in this order: first the "loginout" type, then code 100041.
        assertEquals("loginout", events.get(0).getType());
        assertEquals(100041, (int) events.get(1).getCode());
    }

    @Test
    public void aDownloadIsRecordedOnceAndItsServiceStarted() {
        // The download flow needs a live screen, which InfoActivity provides.
        InfoActivity activity = Screens.open(InfoActivity.class);
        DownFile file = new DownFile();
        file.setDetailType("video");
        file.setFun(1);
        TrStatic.getDownloadInfo(file, activity);
        // The row is written off the main thread, so the test polls until the table has a row.
        MainLooper.waitFor(() -> !BaseApplication.downloadDb.select("select * from downfile").isEmpty());
        // The DownFile passed in has no mId; the v1 in the row comes from the server's download
        // info.
        DownFile row = BaseApplication.downloadDb.select("select * from downfile where mId = ?", "v1").get(0);
        // A video's local path is downVideoDir followed by its mId, here downVideoDir + "v1".
        assertEquals(TrStatic.downVideoDir + "v1", row.getPath());
        assertEquals("1", row.getCateGory());
        // Recording the download also starts the app's DownloadAriaService.
        assertEquals(TrStatic.appPackage + ".service.DownloadAriaService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Adding a row that is already recorded only shows the "task exists" toast; the table
        // still holds one row.
        TrStatic.addDownloadTask(row, activity);
        Screens.idle();
        assertEquals("下载任务已经存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BaseApplication.downloadDb.select("select * from downfile").size());
    }

    @Test
    public void anAdFileIsFetchedOnce() {
        String url = server.address() + "/files/ad.jpg";
        // The file is saved locally and the returned path keeps the URL's .jpg extension.
        String path = TrStatic.downloadAdFile(url);
        assertTrue(new File(path).isFile());
        assertTrue(path.endsWith(".jpg"));
        int fetched = server.requests("/files/ad.jpg").size();
        assertEquals(path, TrStatic.downloadAdFile(url));
        // A second call with the same URL returns the same path without fetching again.
        assertEquals(fetched, server.requests("/files/ad.jpg").size());
    }

    @Test
    public void textBecomesALocalPlaylist() {
        // substringByBytes asks for an emptied charset name, so no piece is cut: only the silent entries for
        // sentences that end without a pause are listed.
        String m3u8 = TrStatic.buildTextM3u8("今天天气很好。我们去跳舞吧");
        assertTrue(m3u8.startsWith("#EXTM3U\n"));
        assertTrue(m3u8.endsWith("#EXT-X-ENDLIST"));
        // Splitting on the marker and subtracting one counts the entries: here exactly one #EXTINF
        // line.
        assertEquals(1, m3u8.split("#EXTINF").length - 1);
        assertTrue(m3u8.contains("http://127.0.0.1:9999/getData/\u3002_\u3002"));
        // Text that starts and ends with a dot still yields a complete playlist ending in the
        // end-list tag.
        assertTrue(TrStatic.buildTextM3u8(".我们去跳舞吧.").endsWith("#EXT-X-ENDLIST"));
        // The list passed in is returned with nothing added.
        assertEquals(new ArrayList<>(), TrStatic.splitByBytes("abc", new ArrayList(), 200));
    }

    @Test
    public void eventsReachTheirSubscribersOnly() {
        TrStatic.postEventCode(981);
        // The event was posted before anyone registered, so nothing arrives.
        assertTrue(events.isEmpty());
        EventBus.getDefault().register(this);
        TrStatic.postEvent(10015, "read");
        // putJsonAndPost sets ad_id to "9" on the JSON object and posts it as code 100051, with
        // the JSON text as the SuperBean's summary.
        TrStatic.putJsonAndPost(new org.json.JSONObject(), "ad_id", "9");
        assertEquals(10015, (int) events.get(0).getCode());
        assertEquals("read", events.get(0).getData());
        assertEquals(100051, (int) events.get(1).getCode());
        assertEquals("{\"ad_id\":\"9\"}", ((SuperBean) events.get(1).getData()).summary);
    }

    @Test
    public void reportsAndStatisticsReachTheServer() {
        EventBus.getDefault().register(this);
        TrStatic.reportError("title", "message", new IllegalStateException("broken"));
        // Other tests also post to /uploadErrorCode, so the wait is for the latest request to
        // carry eStr, which only the error report sends.
        MainLooper.waitFor(() -> !server.requests("/uploadErrorCode").isEmpty() && server.requests("/uploadErrorCode")
                .get(server.requests("/uploadErrorCode").size() - 1).params.containsKey("eStr"));
        ContentServer.Request error = last("/uploadErrorCode");
        assertEquals("message", error.params.get("errCode"));
        // errCode carries the message argument and eStr the exception's toString, class name and
        // message.
        assertEquals("java.lang.IllegalStateException: broken", error.params.get("eStr"));

        // The launch statistics read deviceToken when they are sent, so it is set just before.
        BaseApplication.deviceToken = "token-1";
        int before = server.requests("/appTongji").size();
        TrStatic.uploadLaunchStats();
        MainLooper.waitFor(() -> server.requests("/appTongji").size() > before);
        assertEquals("token-1", last("/appTongji").params.get("deviceToken"));

        CollectBean bean = new CollectBean();
        bean.setStatus("1");
        bean.setTitle("小苹果");
        // Collecting with status "1" posts code 10022 and a success toast, and sends the title to
        // /Ncollect.
        TrStatic.collect(bean);
        MainLooper.waitFor(() -> !events.isEmpty());
        // The toast is posted to the main looper, so it is drained before the toast is read.
        Screens.idle();
        assertEquals(10022, (int) events.get(0).getCode());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小苹果", last("/Ncollect").params.get("title"));

        TrStatic.sendSmsCode("", "13800000000", "sendCode");
        // The SMS answer comes back asynchronously; the wait ends when its success toast shows.
        MainLooper.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareInfoIsLoadedIntoTheScreenAndShared() {
        InfoActivity activity = Screens.open(InfoActivity.class);
        ShareInfo info = new com.google.gson.Gson().fromJson("{\"mId\":\"v1\",\"fun\":1,\"detailType\":\"video\"}", ShareInfo.class);
        TrStatic.loadShareInfo(true, info, activity);
        // shareInfo is filled in on the screen once the server's answer arrives, with the title
        // the server supplies.
        MainLooper.waitFor(() -> activity.shareInfo != null);
        assertEquals("广场舞 小苹果", activity.shareInfo.getTitle());
        // With true as the first argument, the share menu opens as well.
        assertTrue(Screens.popup() instanceof com.example.threelibrary.XPopup.ShareMenuPopup);
    }

    /**
     * Returns the most recent request the server logged for path; the list must not be empty.
     */
    private static ContentServer.Request last(String path) {
        List<ContentServer.Request> requests = server.requests(path);
        return requests.get(requests.size() - 1);
    }

    @Test
    public void helpersFormatAndFindThings() throws IOException {
        assertEquals("500", TrStatic.formatFileSize(500));
        // Worked sizes: 500 bytes print as "500", 2048 bytes as "2" (kilobytes, whole number), and
        // 5·1024·1024 bytes as "5.0" (megabytes, one decimal).
        assertEquals("2", TrStatic.formatFileSize(2048));
        assertEquals("5.0", TrStatic.formatFileSize(5L * 1024 * 1024));
        // The query string is dropped before the text after the last dot is taken; a name with no
        // dot gives "".
        assertEquals("mp4", TrStatic.getFileExtension("http://host/video/a.mp4?t=1"));
        assertEquals("", TrStatic.getFileExtension("no-extension"));
        assertEquals("3_妈妈的广场舞", TrStatic.getFunName(3));
        // The name is the code, an underscore and the known label; an unknown code such as 99
        // keeps only "99_".
        assertEquals("99_", TrStatic.getFunName(99));

        assertEquals("abc", TrStatic.encrypString("abc"));
        System.setProperty("dopenssl.aes.key", "0123456789abcdef");
        System.setProperty("dopenssl.aes.iv", "fedcba9876543210");
        // With a 16-character key and IV set, the sealed text differs from the input and
        // decrypString gives it back exactly.
        String sealed = TrStatic.encrypString("13800000000|1");
        assertFalse(sealed.equals("13800000000|1"));
        assertEquals("13800000000|1", TrStatic.decrypString(sealed));

        File dir = new File(TrStatic.app.getCacheDir(), "sized");
        new File(dir, "inner").mkdirs();
        write(new File(dir, "a"), 10);
        write(new File(dir, "inner/b"), 5);
        // The size is summed over nested directories: 10 bytes in a plus 5 in inner/b gives 15.
        assertEquals(15, TrStatic.getDirSize(dir));

        // These flags and the IP are the build settings this test build runs with.
        assertTrue(TrStatic.getBuildConfig().hasBaiqingteng);
        assertFalse(TrStatic.getBuildConfig().hasGuangdiantong);
        assertEquals("127.0.0.1", TrStatic.getBuildConfig().getIp());
    }

    private static void write(File file, int bytes) throws IOException {
        // Writes bytes zero-valued bytes, so only the file's length matters.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
