/*
 * Exercises the app's start against a shared local content server. It covers the application's
 * settings and its consent-gated SDK start, the launch screen's consent dialog and config fetch,
 * the home, the lazy fragment base, debug info and the start command. The server logs requests per
 * path and is shared across tests, so each test reads the current count before acting and compares
 * against that count. Stored consent is the "friendsMessage" entry in BaseApplication.settings:
 * tests fill it to skip the dialog, and an empty value means no consent.
 */
package com.example.threelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alribex.mamaguangchangwu.HomeActivity;
import com.alribex.mamaguangchangwu.MyApplication;
import com.example.threelibrary.model.Config;
import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.util.EventMessage;
import com.example.threelibrary.util.ObjectStore;
import com.example.threelibrary.util.TrStatic;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.umeng.socialize.PlatformConfig;

import contentserver.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

import start.StartApp;
import testing.AppServer;
import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** The app's start: the application, the launch screen, the home, the lazy fragment, debug info, the start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {
    /**
     * Fetched once for the whole class; tests read its per-path request log.
     */
    private static ContentServer server;

    @BeforeClass
    public static void server() {
        server = AppServer.get();
    }

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The app starts anew in a new process, whose event bus starts empty. */
    private static void restart() {
        // Unregistering first stops the second onCreate from registering the same application
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(app());
        app().onCreate();
    }

    @Test
    public void theAppConfiguresItselfAndStartsItsSdksOnlyAfterConsent() {
        assertEquals(server.address(), TrStatic.apiBaseUrl);
        assertEquals("com.alribex.mamaguangchangwu", TrStatic.appPackage);
        assertEquals("3", TrStatic.userType);
        assertEquals("com.alribex.mamaguangchangwu.service.MusicService", TrStatic.musicServiceClassName);
        assertFalse(BaseApplication.limitedMode);
        assertNull(BaseApplication.appConfig);

        // Before this event appConfig is still null. The event sets it, records launchType 1 and
        // fills the share platform config.
        TrStatic.postEventCode(999991);
        assertNotNull(BaseApplication.appConfig);
        assertEquals(1, BaseApplication.launchType);
        assertNotNull(PlatformConfig.platforms.get("weixin"));

        // The next start, with consent stored, starts them at once.
        BaseApplication.appConfig = null;
        // A restart with no stored consent must leave appConfig null, which shows that the earlier
        // value came from the event and not from onCreate.
        restart();
        assertNull(BaseApplication.appConfig);
        // Any non-empty value counts as consent on the next start, which then records launchType 3
        // instead of 1.
        BaseApplication.settings.putString("friendsMessage", "1");
        restart();
        assertNotNull(BaseApplication.appConfig);
        assertEquals(3, BaseApplication.launchType);
    }

    @Test
    public void theVivoChannelStartsInLimitedMode() throws Exception {
        // Writes the channel meta-data straight into the package manager's stored info, which
        // TrStatic.getChannel reads back.
        android.content.pm.PackageInfo info = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName());
        info.applicationInfo.metaData.putString("CHANNEL", "vivo");
        assertEquals("vivo", TrStatic.getChannel());
        // The same event as the consent path; with this channel it also switches the application
        // into limited mode.
        TrStatic.postEventCode(999991);
        assertTrue(BaseApplication.limitedMode);
    }

    @Test
    public void aFirstLaunchAsksForConsentThenFetchesTheConfigAndOpensTheHome() {
        int fetched = server.requests("/getNewConfig_2025_01_09").size();
        Screens.open(BeginActivity.class, new Intent().putExtra("tab", "2"));
        ConfirmPopupView consent = Screens.popup();
        assertEquals("用户协议和隐私政策", consent.titleView.getText().toString());
        // Confirming stores consent and sets appConfig at once. Only the config fetch and the
        // start of the home come later.
        consent.confirmButton.performClick();
        assertFalse(BaseApplication.settings.getString("friendsMessage").isEmpty());
        assertNotNull(BaseApplication.appConfig);

        // A one-element array lets the wait lambda hand out the started intent, because locals
        // captured by a lambda must be effectively final.
        Intent[] home = new Intent[1];
        MainLooper.waitFor(() -> (home[0] = Screens.nextStarted()) != null);
        assertEquals(fetched + 1, server.requests("/getNewConfig_2025_01_09").size());
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        // The tab extra given to the launch screen is passed on to the home.
        assertEquals("2", home[0].getStringExtra("tab"));
        assertEquals("百青藤", BaseApplication.config.getAdType());

        // The next launch, within the config's cache time, goes on once from the cached config.
        BaseApplication.config = new Config();
        Screens.open(BeginActivity.class);
        MainLooper.waitFor(() -> (home[0] = Screens.nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("百青藤", BaseApplication.config.getAdType());
        // Only one activity starts per launch, and the request count stays at one above the
        // starting count.
        assertNull(Screens.nextStarted());
        assertEquals(fetched + 1, server.requests("/getNewConfig_2025_01_09").size());
    }

    @Test
    public void refusingConsentFetchesNothing() {
        int fetched = server.requests("/getNewConfig_2025_01_09").size();
        Screens.open(BeginActivity.class);
        ((ConfirmPopupView) Screens.popup()).cancelButton.performClick();
        // Advances the looper a full second so that any delayed fetch would have run before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(fetched, server.requests("/getNewConfig_2025_01_09").size());
        assertTrue(BaseApplication.settings.getString("friendsMessage").isEmpty());
    }

    @Test
    public void withConsentALaunchFromFiveOnlyFinishesAndAFailedFetchStillGoesOn() {
        BaseApplication.settings.putString("friendsMessage", "1");
        // A launch marked as coming from five finishes itself and starts nothing.
        BeginActivity five = Screens.open(BeginActivity.class, new Intent().putExtra("from", "five"));
        MainLooper.waitFor(five::isFinishing);
        assertNull(Screens.nextStarted());

        // Port 1 on loopback has no server, so the config fetch fails. The launch screen still
        // finishes and opens the home.
        TrStatic.apiBaseUrl = "http://127.0.0.1:1";
        BeginActivity offline = Screens.open(BeginActivity.class);
        MainLooper.waitFor(offline::isFinishing);
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theHomeShowsTheSquarePage() {
        HomeActivity home = Screens.open(HomeActivity.class);
        assertTrue(HomeActivity.running);
        assertTrue(HomeActivity.initialized);
        assertEquals("广场", ((TextView) home.findViewById(R.id.page_text)).getText().toString());
    }

    /** A lazy page that counts its inits and the events it handles. */
    public static class CountingFragment extends DLazyFragment {
        /**
         * Incremented on each onLazyInit, so tests can see whether and how often the lazy start
         * ran.
         */
        int inits;
        /**
         * Incremented once per event the bus delivers to this page.
         */
        int events;

        @Override
        protected void onLazyInit(Bundle savedInstanceState) {
            setContentView(R.layout.fragment_frame);
            inits++;
            super.onLazyInit(savedInstanceState);
        }

        @Override
        public void handleEvent(EventMessage event) {
            events++;
        }
    }

    @Test
    public void aLazyPageStartsWhenVisibleShowsItsTitleAndRegistersOnTheBus() {
        ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
        CountingFragment page = new CountingFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("showFrameTitle", true);
        arguments.putString("title", "村·东村");
        arguments.putInt("fun", 5);
        arguments.putString("queryCunMId", "c9");
        arguments.putString("queryUuid", "u1");
        page.setArguments(arguments);
        // The page is marked hidden before it is added, so adding it must not start it. The start
        // waits for the visible hint below.
        page.setUserVisibleHint(false);
        frame.get().getSupportFragmentManager().beginTransaction().add(R.id.frame_content, page).commitNow();
        assertEquals(0, page.inits);

        page.setUserVisibleHint(true);
        assertEquals(1, page.inits);
        assertEquals(View.VISIBLE, page.findView(R.id.title_layout).getVisibility());
        // Only the part of the title after the dot is shown: "村·东村" becomes "东村".
        assertEquals("东村", page.getTextView(R.id.title).getText().toString());
        String request = page.createRequest(TrStatic.apiBaseUrl + "/list").toString();
        // The fun, queryCunMId and queryUuid arguments all become parameters of a request built by
        // the page.
        assertTrue(request.contains("fun=5") && request.contains("queryCunMId=c9") && request.contains("queryUuid=u1"));

        TrStatic.postEventCode(1);
        assertEquals(1, page.events);
        // Removing the page takes it off the bus, so the second event leaves the count at 1.
        frame.get().getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        TrStatic.postEventCode(1);
        assertEquals(1, page.events);

        assertFalse(page.isCurrentUser());
        ObjectStore.put(RuntimeEnvironment.getApplication(), "userinfo", new Gson().fromJson("{\"uuid\":\"u1\"}",
                com.example.threelibrary.model.UserInfo.class));
        // True once the stored user info has uuid u1, the same as the queryUuid argument.
        assertTrue(page.isCurrentUser());
        assertFalse(page.containsQueryId());
        ObjectStore.put(RuntimeEnvironment.getApplication(), "", new Gson().fromJson("{\"dataList\":[{\"mId\":\"c9\"}]}",
                ResultBean.class));
        // True once a stored result lists an item whose mId is c9, the same as the queryCunMId
        // argument.
        assertTrue(page.containsQueryId());
    }

    @Test
    public void aPageWithoutLazyLoadStartsAtOnceAndHidesTheFrameTitle() {
        ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
        CountingFragment page = new CountingFragment();
        Bundle arguments = new Bundle();
        // With lazy load off the page starts as soon as it is added, even while hidden. Without
        // showFrameTitle the title layout stays gone.
        arguments.putBoolean("intent_boolean_lazyLoad", false);
        page.setArguments(arguments);
        page.setUserVisibleHint(false);
        frame.get().getSupportFragmentManager().beginTransaction().add(R.id.frame_content, page).commitNow();
        assertEquals(1, page.inits);
        assertEquals(View.GONE, page.findView(R.id.title_layout).getVisibility());
    }

    @Test
    public void debugInfoListsTheLocalServerAddresses() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
        DebugInfoActivity debug = Screens.open(DebugInfoActivity.class);
        LinearLayout rows = debug.findViewById(R.id.key_value_parent);
        assertEquals(2, rows.getChildCount());
        assertEquals("httpServerhttp://127.0.0.1:9999", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("httpServerhttp://127.0.0.1:9999", ((TextView) rows.getChildAt(1)).getText().toString());
    }

    @Test
    public void theStartCommandShowsTheLaunchScreenAndSavesItsPictures() throws Exception {
        // Runs the start command on a launch screen intent. It returns the pictures it saved, the
        // second one taken while the dialog shows.
        List<File> pictures = StartApp.run(new Intent(RuntimeEnvironment.getApplication(), BeginActivity.class), 1);
        assertEquals(2, pictures.size());
        assertTrue(pictures.get(1).getName().endsWith("BeginActivity-dialog.png"));
        for (File picture : pictures) {
            // More than 100 bytes means each file holds real image data and is not empty.
            assertTrue(picture.length() > 100);
        }

        // With consent given, the launch screen it starts asks the content server for the config.
        BaseApplication.settings.putString("friendsMessage", "1");
        int fetched = server.requests("/getNewConfig_2025_01_09").size();
        // On this second run consent is already stored, so the launch screen skips the dialog and
        // fetches the config. The wait ends when a new request reaches the server.
        StartApp.run(new Intent(RuntimeEnvironment.getApplication(), BeginActivity.class), 1);
        MainLooper.waitFor(() -> server.requests("/getNewConfig_2025_01_09").size() > fetched);
    }
}
