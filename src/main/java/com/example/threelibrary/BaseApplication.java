/*
 * Holds the app-wide state as static fields and splits start-up into steps. onCreate records the
 * instance and registers for events. initCore sets up xUtils, logging, the two cache managers, the
 * download and history databases, activity stack tracking and the build flags. initComponents
 * starts the SDKs and the launch record, and initInBackground uploads statistics. The stores that
 * initCore opens are null until it runs, so it must come before any use of them.
 */
package com.example.threelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.example.threelibrary.database.down.DownFileDb;
import com.example.threelibrary.model.AdConfig;
import com.example.threelibrary.model.AppConfig;
import com.example.threelibrary.model.BuildConfigBean;
import com.example.threelibrary.model.Config;
import com.example.threelibrary.mymani.SplashAdHelper;
import com.example.threelibrary.service.AppMediaPlayer;
import com.example.threelibrary.util.EventMessage;
import com.example.threelibrary.util.TrStatic;
import com.umeng.commonsdk.UMConfigure;

import com.jgl.baselibrary.BaseMethod;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import appsettings.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The application base: the global config and state, the caches and databases, the activity stack, and the
 * start of the SDKs once the user has agreed to the privacy terms.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate and again by initCore from its argument.
     */
    public static BaseApplication instance;
    public static Context appContext;
    /** The app's settings; "friendsMessage" holds the privacy consent. */
    public static AppSettings settings;
    public static boolean limitedMode;
    public static boolean privacyAgreed;
    public static boolean permissonState;
    /**
     * Each starts as a fresh AdConfig, so readers never meet null before a config is stored.
     */
    public static AdConfig tencentAdConfig = new AdConfig();
    public static AdConfig toutiaoAdConfig = new AdConfig();
    public static AdConfig baiduAdConfig = new AdConfig();
    /** The ad SDKs this build carries: the build config's flags. */
    public static BuildConfigBean adAvailability;
    public static Services services = new Services();
    /** The app's side of the library, which the app puts here at start. */
    public static BaseMethod baseMethod;
    /**
     * A boxed Boolean, as are launchTraffic and launchTime below; all of them start non-null.
     */
    public static Boolean isDebug = false;
    public static Config config = new Config();
    public static BuildConfigBean buildConfigBean;
    public static AppConfig appConfig;
    public static h5.b_2<h5.c_2> cacheManager;
    public static h5.b_2<j5.c_2> requestCacheManager;
    public static DownFileDb downloadDb;
    public static DbManager historyDb;
    public static String deviceCode = "";
    public static String deviceToken = "";
    public static String uniWebBaseUrl = "";
    /** Runs again after a failed request while the network is up, and retryTask while it is down. */
    public static Runnable networkRetryTask = () -> { };
    public static Runnable retryTask = () -> { };
    public static String testText;
    public static String sessionId;
    public static Long launchTraffic = 0L;
    public static Integer launchTime = 0;
    public static int launchType;
    public static boolean isNewDay;
    /**
     * Held per instance, unlike the static fields, so it is reached through instance.
     */
    public AppMediaPlayer mediaPlayer = new AppMediaPlayer();

    /** The app's services: the local http port and the splash ad helper. */
    public static class Services {
        public int httpPort = 9999;
        public SplashAdHelper adHelper = new SplashAdHelper();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventBus.getDefault().register(this);
    }

    public String currentProcessName(Context context) {
        // From API 28 the framework reports the real process name; below that, the package name is
        // returned for every process.
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
    }

    /** xUtils, the log, the stores, the build flags and the activity stack. */
    public void initCore(BaseApplication application) {
        // Sets the statics from the argument, so initCore works whichever BaseApplication it is
        // called on.
        instance = application;
        appContext = application;
        // xUtils must be initialised before x.getDb below opens history.db.
        x.Ext.init(application);
        Logger.addLogAdapter(new AndroidLogAdapter());
        cacheManager = new h5.b_2<>(application, "cache", h5.c_2::new);
        requestCacheManager = new h5.b_2<>(application, "request_cache", j5.c_2::new);
        downloadDb = new DownFileDb(application);
        try {
            // A failed open is rethrown unchecked, so initCore stops rather than leaving historyDb
            // null.
            historyDb = x.getDb(new DbManager.DaoConfig().setDbName("history.db"));
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
        // Created and resumed both push, and push moves an existing entry to the top, so the top
        // is the last resumed activity. Paused and stopped activities stay in the stack until they
        // are destroyed. Activities created before initCore runs are tracked only from their next
        // resume.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }
        });
        buildConfigBean = TrStatic.getBuildConfig();
        // Both names point to the same object, so a change made through one shows through the
        // other.
        adAvailability = buildConfigBean;
    }

    /**
     * The SDKs and the launch record, once the user has agreed. The record's day number comes from TrStatic.getToday,
     * whose date pattern is empty in this copy, so the record stops there: that failure is logged.
     */
    public void initComponents() {
        UMConfigure.preInit(this, null, TrStatic.getChannel());
        // Calls the share setup hook before initAppConfig.
        initSharePlatforms();
        try {
            TrStatic.initAppConfig(this, this);
        } catch (NumberFormatException e) {
            ta.f_2.e(e, "launch record without its day");
        }
    }

    /** The statistics of the last run and of this launch. */
    public void initInBackground(BaseApplication application) {
        // The saved statistics are uploaded before this launch's.
        TrStatic.uploadSavedStats();
        TrStatic.uploadLaunchStats();
    }

    /** The app sets up its share platforms here. */
    public void initSharePlatforms() {
    }

    public void onEvent(EventMessage eventMessage) {
    }
}
