/*
 * Stand-in for ShareSDK's Platform (outside code, a sign-in and share service). No client of the platform is
 * installed here, so showUser and share answer onError; the profile a sign-in stores is kept in its PlatformDb
 * (exportData), and removeAccount forgets it.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE = 9;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    public boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public boolean isAuthValid() {
        return db.profile != null;
    }

    /**
     * clearCookies is ignored here and only the stored profile is dropped, while ShareSDK's
     * removeAccount(true) also clears the platform's cookies.
     */
    public void removeAccount(boolean clearCookies) {
        db.profile = null;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("未安装" + name + "客户端"));
    }

    public void share(ShareParams params) {
        listener.onError(this, SHARE, new IllegalStateException("未安装" + name + "客户端"));
    }

    /** What a share sends. */
    public static class ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String url;
    }

    /** The signed-in account's profile, as JSON. */
    public static class PlatformDb {
        public String profile;

        public String exportData() {
            return profile;
        }
    }
}
