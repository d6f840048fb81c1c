/*
 * Holds the app's identity and per-network ad ids as string constants, grouped by the TENGXUN,
 * TOUTIAO and BAIDU prefixes, and Static re-exports some of them. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed value needs
 * those classes rebuilt as well.
 */
package appconfig;

/**
 * The app's build constants: its ids and keys, channel and package, and the ad positions (placeholders until
 * the real ids are filled in).
 */
public class AppConstants {
    /**
     * Ids and the version are strings, not numbers, so readers pass them on as text without
     * parsing.
     */
    public static final String APP_ID = "12";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_TYPE = "3";
    public static final String PACKAGE_NAME = "com.alribex.mamaguangchangwu";
    public static final String APP_NAME = "mamaguangchangwu";
    public static final String CHANNEL = "official";
    public static final String APP_VERSION = "1.0";
    public static final String EXTRA_KEY = "";
    public static final String EXTRA_SECRET = "";

    /**
     * Static.TengxunAdAPPID, TengxunVideoPosID and TengxunVideoPosID_H mirror the first three of
     * these.
     */
    public static final String TENGXUN_APP_ID = "YOUR_TENGXUN_APP_ID";
    public static final String TENGXUN_SPLASH_POS_ID = "YOUR_TENGXUN_SPLASH_POS_ID";
    public static final String TENGXUN_VIDEO_POS_ID = "YOUR_TENGXUN_VIDEO_POS_ID";
    public static final String TENGXUN_VIDEO_POS_ID_H = "YOUR_TENGXUN_VIDEO_POS_ID_H";
    public static final String TENGXUN_VIDEO_START_HAOKAN = "YOUR_TENGXUN_VIDEO_START_HAOKAN";
    public static final String TENGXUN_VIDEO_END_HAOKAN = "YOUR_TENGXUN_VIDEO_END_HAOKAN";
    public static final String TENGXUN_CHAPING_FULL = "YOUR_TENGXUN_CHAPING_FULL";

    public static final String TOUTIAO_APP_ID = "YOUR_TOUTIAO_APP_ID";
    /**
     * TOUTIAO keeps a content app id apart from its main app id.
     */
    public static final String TOUTIAO_CONTENT_APP_ID = "YOUR_TOUTIAO_CONTENT_APP_ID";
    public static final String TOUTIAO_SPLASH = "YOUR_TOUTIAO_SPLASH";
    public static final String TOUTIAO_BANNER = "YOUR_TOUTIAO_BANNER";
    public static final String TOUTIAO_HAOKAN_RECOMMENT = "YOUR_TOUTIAO_HAOKAN_RECOMMENT";
    public static final String TOUTIAO_LITTLE_BANNER = "YOUR_TOUTIAO_LITTLE_BANNER";
    public static final String TOUTIAO_CHAPING_FULL = "YOUR_TOUTIAO_CHAPING_FULL";

    public static final String BAIDU_APP_SID = "YOUR_BAIDU_APP_SID";
    public static final String BAIDU_KAIPING = "YOUR_BAIDU_KAIPING";
    public static final String BAIDU_CUSTOM_KAIPING = "YOUR_BAIDU_CUSTOM_KAIPING";
}
