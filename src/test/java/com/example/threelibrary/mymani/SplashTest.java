/*
 * Tests how the launch screen picks a splash path from the config's ad type and fake_splash flag.
 * It then checks how the splash screens count down, skip, handle a missing ad and pass on the tab
 * and from extras. Time moves only when a test idles the main looper for a set span. Started
 * activities are read through Screens.nextStarted, so a later null checks that nothing more was
 * launched. Setting the mobads.fill property to none gives the no-ad case, and it is cleared after
 * every test.
 */
package com.example.threelibrary.mymani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alribex.mamaguangchangwu.HomeActivity;
import com.baidu.mobads.sdk.api.SplashAd;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.BeginActivity;
import com.example.threelibrary.R;
import com.example.threelibrary.mymani.bd.DemoActivity;
import com.example.threelibrary.mymani.bd.RSplashActivity;
import com.example.threelibrary.mymani.bd.SplashActivityBaidu;
import com.example.threelibrary.model.Config;
import com.example.threelibrary.util.TrStatic;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** The launch screen's splash path and the Baidu splash screens, on the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTest {

    @After
    public void fill() {
        // Cleared after every test so a no-fill setting never carries into the next one.
        System.clearProperty("mobads.fill");
    }

    private static void later(long millis) {
        // Moves the main looper's clock forward by the given time and runs every posted task that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String started() {
        // Returns the class name of the next started activity, or null when none was started.
        Intent next = Screens.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Config config(String adType, boolean fakeSplash) {
        Config config = new Config();
        config.adType = adType;
        config.txShouPingAD = 1;
        config.fake_splash = fakeSplash;
        return config;
    }

    @Test
    public void theLaunchScreenOpensTheBaiduSplashWithItsExtras() {
        BaseApplication.settings.putString("friendsMessage", "1");
        // A fetch cannot succeed at this address, so the launch goes on from the config set below.
        TrStatic.apiBaseUrl = "http://127.0.0.1:1";
        BaseApplication.config = config("百青藤", false);
        BeginActivity begin = Screens.open(BeginActivity.class, new Intent().putExtra("tab", "2"));
        Intent[] started = new Intent[1];
        MainLooper.waitFor(() -> (started[0] = Screens.nextStarted()) != null);
        Intent splash = started[0];
        assertEquals(SplashActivityBaidu.class.getName(), splash.getComponent().getClassName());
        assertEquals("2", splash.getStringExtra("tab"));
        // The launch screen finishes once it hands off to the splash.
        assertTrue(begin.isFinishing());
    }

    @Test
    public void noAdsOrAVendorNotCarriedGoHomeAndTheFallbackTakesItsOwnWay() {
        BeginActivity begin = Screens.open(BeginActivity.class);
        ((com.lxj.xpopup.impl.ConfirmPopupView) Screens.popup()).cancelButton.performClick();
        BaseApplication.config = config("无", false);
        begin.launchSplash();
        assertEquals(HomeActivity.class.getName(), started());
        BaseApplication.config = config("广点通", false);
        // An ad type with no handler here also goes straight to the home.
        begin.launchSplash();
        assertEquals(HomeActivity.class.getName(), started());

        // The fake splash shows Baidu's ad in a screen of its own while the home opens; it only closes at its end.
        BaseApplication.config = config("百青藤", true);
        begin.launchSplash();
        // With fake_splash on, the home starts first and the Baidu splash second.
        assertEquals(HomeActivity.class.getName(), started());
        Intent ad = Screens.nextStarted();
        assertEquals(SplashActivityBaidu.class.getName(), ad.getComponent().getClassName());
        SplashActivityBaidu splash = Screens.open(SplashActivityBaidu.class, ad);
        // 6100 ms is past the end of the count. The splash then finishes, and no second home
        // follows.
        later(6100);
        assertTrue(splash.isFinishing());
        assertNull(Screens.nextStarted());

        // With the Baidu ad marked unavailable, even the Baidu ad type goes straight to the home.
        BaseApplication.adAvailability.hasBaiqingteng = false;
        begin.launchSplash();
        assertEquals(HomeActivity.class.getName(), started());
    }

    @Test
    public void theSplashCountsDownAndItsSkipOpensTheHome() {
        SplashActivityBaidu splash = Screens.open(SplashActivityBaidu.class, new Intent().putExtra("tab", "2"));
        TextView skip = splash.findViewById(R.id.skip_view);
        // After 10 ms the skip control shows and the holder is gone. One second later the label
        // reads 4.
        later(10);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_holder).getVisibility());
        later(1000);
        assertEquals("跳过 4", skip.getText().toString());
        skip.performClick();
        Intent home = Screens.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("tab"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theEndOfTheCountOrNoAdOpensTheHomeAndFiveOnlyFinishes() {
        SplashActivityBaidu counted = Screens.open(SplashActivityBaidu.class);
        // At 5900 ms the count has not ended and nothing has started. By 6100 ms the home has
        // opened.
        later(5900);
        assertNull(Screens.nextStarted());
        later(200);
        assertEquals(HomeActivity.class.getName(), started());

        System.setProperty("mobads.fill", "none");
        Screens.open(SplashActivityBaidu.class);
        later(10);
        // With no fill the home opens within 10 ms instead of after the count.
        assertEquals(HomeActivity.class.getName(), started());

        SplashActivityBaidu five = Screens.open(SplashActivityBaidu.class,
                new Intent().putExtra("from", "five").putExtra("need_app_logo", false));
        assertEquals(View.GONE, five.findViewById(R.id.appLogo).getVisibility());
        later(10);
        assertTrue(five.isFinishing());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void aSkipWhilePausedWaitsForTheResume() {
        ActivityController<SplashActivityBaidu> splash = Robolectric.buildActivity(SplashActivityBaidu.class).setup();
        later(10);
        splash.pause();
        // A skip while paused must not open the home yet; it is held until the resume below.
        splash.get().findViewById(R.id.skip_view).performClick();
        assertNull(Screens.nextStarted());
        splash.resume();
        assertEquals(HomeActivity.class.getName(), started());
    }

    @Test
    public void theDemoSplashRegistersItsIconAndJumpsHomeWhenDismissed() {
        DemoActivity demo = Screens.open(DemoActivity.class);
        // The demo registers its icon with margins of 15 and 95 dp.
        assertEquals(15, SplashAd.focusParams.iconRightMarginDp);
        assertEquals(95, SplashAd.focusParams.iconBottomMarginDp);
        // Once the show time has passed the ad is dismissed, and the demo jumps home and finishes.
        later(SplashAd.SHOW_MILLIS + 10);
        assertEquals(HomeActivity.class.getName(), started());
        assertTrue(demo.isFinishing());

        System.setProperty("mobads.fill", "none");
        // Created and started but never resumed: with no ad the demo waits and starts nothing.
        ActivityController<DemoActivity> paused = Robolectric.buildActivity(DemoActivity.class).create().start();
        later(10);
        assertNull(Screens.nextStarted());
        // A fully set-up demo reaches resume, so with no ad it jumps home at once.
        Robolectric.buildActivity(DemoActivity.class).setup();
        later(10);
        assertEquals(HomeActivity.class.getName(), started());
    }

    @Test
    public void theAdScreenRecordsEachStepAndExitsToTheDemo() throws Exception {
        ActivityController<RSplashActivity> controller = Robolectric.buildActivity(RSplashActivity.class).setup();
        RSplashActivity ad = controller.get();
        // Right after setup, before the looper runs, ad_id holds the last step recorded, onResume.
        // The event list fills once the load runs.
        assertEquals("onResume", ad.adEventJson.getString("ad_id"));
        later(10);
        JSONArray events = ad.adEventJson.getJSONArray("event");
        assertEquals("广告SDK的版本号为：9.42", events.getString(0));
        assertEquals("fetchSplashAD", events.getString(1));
        assertEquals("onADLoaded", events.getString(2));
        assertEquals("onAdPresent", events.getString(4));

        later(SplashAd.SHOW_MILLIS);
        assertEquals("onAdDismissed", events.getString(events.length() - 1));
        assertEquals(DemoActivity.class.getName(), started());
        // On dismissal the screen records its final jump step in ad_id and starts the demo screen.
        assertEquals("splashAd.finishAndJump-jumpWhenCanClick", ad.adEventJson.getString("ad_id"));

        // With no ad, a failure heard before the first resume jumps on that resume.
        System.setProperty("mobads.fill", "none");
        ActivityController<RSplashActivity> early = Robolectric.buildActivity(RSplashActivity.class).create().start();
        later(10);
        assertNull(Screens.nextStarted());
        early.resume();
        assertEquals(DemoActivity.class.getName(), started());
    }
}
