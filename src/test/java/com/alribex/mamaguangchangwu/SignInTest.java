/*
 * Robolectric tests of the app's BaseMethod implementation as reached through BaseApplication:
 * service intents, the SMS code send-and-submit flow, third-party sign-in outcomes, phone sign-in
 * on ChooseLoginActivity and sharing. Tests that check posted outcomes register the test on the
 * default EventBus, onEvent collects every EventUtil in order, and an @After hook unregisters it.
 * deliveredCode() reads the code the SMS layer last logged, so a submit must come after a send has
 * been logged.
 */
package com.alribex.mamaguangchangwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;

import com.alribex.mamaguangchangwu.service.DownloadAriaService;
import com.alribex.mamaguangchangwu.service.MusicService;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.R;
import com.example.threelibrary.login.ChooseLoginActivity;
import com.example.threelibrary.login.InfoActivity;
import com.example.threelibrary.model.WeInfo;
import com.example.threelibrary.util.EventUtil;
import com.example.threelibrary.util.TrStatic;
import com.jgl.baselibrary.BaseMethod;
import com.jgl.baselibrary.model.ShareInfo;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testing.AppTest;
import testing.MainLooper;
import testing.Screens;

/** Mehod as the library holds it: services, SMS codes, sign-in, sharing, and the sign-in screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {
    /**
     * The same BaseMethod instance the app uses, so state such as registered SMS handlers carries
     * between calls within a test.
     */
    private final BaseMethod method = BaseApplication.baseMethod;
    /**
     * Filled in arrival order by onEvent; the tests index into it to check each posted outcome in
     * turn.
     */
    private final List<EventUtil> events = new ArrayList<>();

    @After
    public void stopListening() {
        // Only some tests register, so the check avoids unregistering an instance that was never
        // registered on the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(EventUtil event) {
        events.add(event);
    }

    /** The code the SMS stand-in delivered to the log last. */
    private static String deliveredCode() {
        // Takes the last message logged under the "SMSSDK" tag and returns the text after its
        // final space, so a message ending in " 482913" yields "482913"; with no such log,
        // logs.get(-1) throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String last = logs.get(logs.size() - 1).msg;
        return last.substring(last.lastIndexOf(' ') + 1);
    }

    @Test
    public void theAppsMethodNamesItsServicesAndHandsOutTheMusicService() {
        // The library-held BaseMethod must be the app's own subclass for the service intents below
        // to name the app's service classes.
        assertTrue(method instanceof Mehod);
        assertEquals(DownloadAriaService.class.getName(),
                method.getDownAriaServiceIntent(RuntimeEnvironment.getApplication()).getComponent().getClassName());
        assertEquals(MusicService.class.getName(),
                method.getMusicServiceIntent(RuntimeEnvironment.getApplication()).getComponent().getClassName());
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        // Giving getMusicService the binder from onBind must return that same service instance.
        assertSame(music, method.getMusicService(music.onBind(null)));
        // Home is reported running only once a HomeActivity has been opened.
        assertFalse(method.isHomeActivityRunning());
        Screens.open(HomeActivity.class);
        assertTrue(method.isHomeActivityRunning());
        method.eat();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("大王叫我来巡山!")));
    }

    @Test
    public void anSmsCodeIsSentAndOnlyThatCodeIsAccepted() {
        EventBus.getDefault().register(this);
        method.sendCode("86", "13800000000");
        MainLooper.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send no SMS handler stays registered.
        assertEquals(0, SMSSDK.handlerCount());
        // A malformed phone number makes the send fail with its own toast.
        method.sendCode("86", "123");
        MainLooper.waitFor(() -> "获得验证码失败".equals(ShadowToast.getTextOfLatestToast()));

        // Submits a code that surely differs from the delivered one: if "000000" was delivered it
        // sends "111111", otherwise "000000".
        method.submitCode("86", "13800000000", "000000".equals(deliveredCode()) ? "111111" : "000000", 7);
        MainLooper.waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code posts no event.
        assertTrue(events.isEmpty());
        method.sendCode("86", "13800000000");
        Screens.idle();
        method.submitCode("86", "13800000000", deliveredCode(), 7);
        MainLooper.waitFor(() -> !events.isEmpty());
        // The event's type code echoes the 7 passed to submitCode, and its data is the phone
        // number.
        assertEquals(7, (int) events.get(0).getTypeCode());
        assertEquals("13800000000", events.get(0).getData());

        // A send not yet answered leaves one handler registered, and SMSDestroy removes it.
        method.sendCode("86", "13800000000");
        assertEquals(1, SMSSDK.handlerCount());
        method.SMSDestroy();
        assertEquals(0, SMSSDK.handlerCount());
    }

    @Test
    public void thirdPartySignInPostsItsOutcome() {
        EventBus.getDefault().register(this);
        Platform wechat = ShareSDK.getPlatform("Wechat");
        // The stored profile is preset before weLogin; the login leaves auth invalid and posts a
        // Message with what -1.
        wechat.getDb().profile = "{\"userID\":\"old\"}";
        method.weLogin();
        assertFalse(wechat.isAuthValid());
        assertEquals(-1, ((Message) events.get(0).getData()).what);

        wechat.getDb().profile = "{\"userID\":\"w1\",\"nickname\":\"广场舞迷\"}";
        // Calling the platform's listener directly drives the completion path, which posts what 1
        // with a WeInfo read from the stored profile.
        wechat.getPlatformActionListener().onComplete(wechat, Platform.ACTION_USER_INFOR, new HashMap<>());
        Message success = (Message) events.get(1).getData();
        assertEquals(1, success.what);
        assertEquals("广场舞迷", ((WeInfo) success.obj).nickname);
        // A cancel posts what 0 as the third event.
        wechat.getPlatformActionListener().onCancel(wechat, Platform.ACTION_USER_INFOR);
        assertEquals(0, ((Message) events.get(2).getData()).what);

        method.qqLogin();
        // The QQ result arrives asynchronously, so the test waits for the fourth event before
        // checking what -2 and type code 10004.
        MainLooper.waitFor(() -> events.size() == 4);
        assertEquals(-2, ((Message) events.get(3).getData()).what);
        assertEquals(10004, (int) events.get(3).getTypeCode());
    }

    @Test
    public void thePhoneSignInStoresTheUserAndClosesTheScreen() {
        // No user is stored at the start, so the check reports not logged in.
        assertFalse(TrStatic.checkLoggedIn(false));
        ChooseLoginActivity login = Screens.open(ChooseLoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        login.findViewById(R.id.login_get_code).performClick();
        Screens.idle();
        ((EditText) login.findViewById(R.id.login_code)).setText("wrong");
        login.findViewById(R.id.login_submit).performClick();
        MainLooper.waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TrStatic.getUserInfo());

        // A fresh code is requested because the submit must use the code from the latest send.
        login.findViewById(R.id.login_get_code).performClick();
        Screens.idle();
        ((EditText) login.findViewById(R.id.login_code)).setText(deliveredCode());
        login.findViewById(R.id.login_submit).performClick();
        // A correct code finishes the screen, and the wait is on that finish.
        MainLooper.waitFor(login::isFinishing);
        assertTrue(TrStatic.checkLoggedIn(true));
        // The stored uuid is "tel" followed by the phone number.
        assertEquals("tel13800000000", TrStatic.getUuid());
        InfoActivity info = Screens.open(InfoActivity.class);
        // The info screen shows the number with its middle four digits masked: 13800000000 becomes
        // 138****0000.
        assertEquals("138****0000", ((android.widget.TextView) info.findViewById(R.id.info_nickname)).getText().toString());
    }

    @Test
    public void sharingToWeChatReportsTheFailureAndTheStartRegisteredThePlatforms() {
        // Sharing with only a title fails in this environment because no Wechat client is
        // installed, and the failure reason is shown in a toast.
        method.weixinShare(new com.google.gson.Gson().fromJson("{\"title\":\"小苹果\"}", ShareInfo.class));
        Screens.idle();
        assertEquals("分享失败：未安装Wechat客户端", ShadowToast.getTextOfLatestToast());
        TrStatic.postEventCode(999991);
        // The weixin entry in PlatformConfig.platforms holds the configured app id as its first
        // element.
        assertEquals("YOUR_WEIXIN_APP_ID", PlatformConfig.platforms.get("weixin")[0]);
    }
}
