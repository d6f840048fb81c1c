/*
 * Shared static helpers for the app: init (usually through initConfig) must run first, because it
 * fills app, the server URLs, the app identity and every storage directory that almost all other
 * methods read. Server traffic is built in buildRequestParams, which adds the common query
 * parameters, headers and launch data. Responses then go through requestWithCache or
 * postWithCache, which keep a response cache keyed by a hash of the request URL, decrypt bodies
 * with decryptForParams and react to server typeCode values. Results reach an XCallBack as type 1
 * when replayed from cache and type 2 when fresh from the network. Feature helpers such as
 * downloads, statistics uploads, sharing, update checks, Glide image loading, popups and EventBus
 * events are built on these paths. They share state through the static fields here, the statics of
 * BaseApplication and the current activity from ActivityStack.
 */
package com.example.threelibrary.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.NormalWebViewActivity;
import com.example.UniWebView2Activity;
import com.example.threelibrary.ActivityStack;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.DActivity;
import com.example.threelibrary.R;
import com.example.threelibrary.XPopup.CustomImageViewerPopup;
import com.example.threelibrary.XPopup.ShareMenuPopup;
import com.example.threelibrary.XPopup.ZhihuCommentPopup;
import com.example.threelibrary.adapter.SmartViewHolder;
import com.example.threelibrary.database.down.DownFile;
import com.example.threelibrary.database.history.History;
import com.example.threelibrary.login.ChooseLoginActivity;
import com.example.threelibrary.login.InfoActivity;
import com.example.threelibrary.model.AliOssBean;
import com.example.threelibrary.model.AppConfig;
import com.example.threelibrary.model.BuildConfigBean;
import com.example.threelibrary.model.CollectBean;
import com.example.threelibrary.model.CommonBean;
import com.example.threelibrary.model.Dialog;
import com.example.threelibrary.model.LunBoItemBean;
import com.example.threelibrary.model.Photo;
import com.example.threelibrary.model.QiniuBean;
import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.model.SuperBean;
import com.example.threelibrary.model.TongjiBean;
import com.example.threelibrary.model.UmengMsg;
import com.example.threelibrary.model.UpdateBean;
import com.example.threelibrary.model.UserInfo;
import com.example.threelibrary.model.XimaMp3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jgl.baselibrary.model.RemenBean;
import com.jgl.baselibrary.model.ShareInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.custom.PopupNotificationPermission;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.xiqu.delete2019818.DopenSsl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TrStatic {
    /**
     * Last share popup built by showSharePopup; it is kept here so the next showSharePopup call
     * can act on it before replacing it with a new one.
     */
    private static BasePopupView currentPopup;
    /**
     * Set only by init; nearly every helper dereferences it for resources, services or
     * preferences, so calling them before init fails with a NullPointerException.
     */
    public static  BaseApplication app;
    /**
     * Base for relative request paths in buildRequestParams; decrypString also checks it to decide
     * whether responses get decrypted; init strips "/appapi" from it to derive webHost.
     */
    public static String baseUrl;
    public static String extraValue;
    public static String extraKey;
    /**
     * Root of most API endpoints, such as /shareInfo, /appTongji and /appUpdate; init derives
     * sideBaseUrl from it.
     */
    public static String apiBaseUrl;
    public static String extraFlavor;
    /**
     * Derived in init by deleting "api" from apiBaseUrl and changing "1024" to "9001", so
     * "host:1024" becomes "host:9001"; sendSmsCode calls its /user/ endpoints.
     */
    public static String sideBaseUrl;
    public static String appId;
    public static String flavorName="";
    /**
     * Numeric app-type code kept as a string; isValueEquals and isUserTypeEquals compare it with
     * integer constants, for example 13, 17, 30, 51 and 1001 in the branches below.
     */
    public static String userType = "";
    public static Double latitude=39.90469;
    public static Double longitude=116.40717;
    public static String marketName = "";
    /**
     * Empty until init sets it to the storage root plus "/cache"; the directory fields below are
     * built from it.
     */
    public static String cacheDir = "";
    public static String innerCacheDir = "";
    public static String videoCacheDir = "";

    /**
     * These fields are computed at class load, while cacheDir is still empty, so they start as
     * root-relative paths such as "/epub"; init rebuilds them from the real storage root, except
     * gameDownDir, which keeps its class-load value.
     */
    public static String epubDir = cacheDir+"/epub";
    public static String downEpubDir= cacheDir+"/downepub";
    public static String downVideoDir=cacheDir+"/downvideo/";
    public static String gameDir=cacheDir+"/game/";
    public static String downVideoAdDir=cacheDir+"/downvideoAd/";
    public static String rootDir=cacheDir+"";
    public static String launchCleanDir=cacheDir+"/qidongshanchu/";
    public static String downMp3Dir=cacheDir+"/downmp3/";
    public static String bookDir=cacheDir+"/book/";
    public static String gameDownDir=cacheDir+"/game/";

    /**
     * Relative storage keys; init prefixes them with appId, so appId "12" turns "square/img/" into
     * "12/square/img/". init is therefore meant to run once, since each call adds the prefix
     * again.
     */
    public static String squareImgDir="square/img/";
    public static String otherImgDir="other/img/";
    public static String squareVideoDir="square/video/";

    public static String appPackage="";
    public static String webHost="";
    public static String categoryClassName="";
    public static String musicServiceClassName="";
    public static String locationServiceClassName="";
    public static  String pendingValue="";
    public static  String defaultTopicImageUrl="http://cdn.site-c.example/@/upload/topic/images/20180520/1526800565016308745.png";
    public static String tempString="",tempStringL="";
    /**
     * Prefixes that resolveImageUrl puts in front of relative image paths; which one is used
     * depends on a marker test on the path.
     */
    public static String imageBaseUrl="http://img.site-a.example/";
    public static String backupImageBaseUrl="http://img.site-b.example/";

    /**
     * 把文本切分后生成本地m3u8播放列表
     */
    public static String buildTextM3u8(String text) {
        // Builds a text-to-speech style HLS playlist: the text is cleaned, split into sentences,
        // cut into pieces of at most 200 bytes, and each piece becomes one entry served by the
        // in-app HTTP server. beans collects the playlist entries in order, with an empty bean
        // standing for a pause.
        List<SuperBean> beans = new ArrayList<>();
        List<String> chars = new ArrayList<>();
        TimeTracker tracker = new TimeTracker();
        tracker.start();
        // A dot survives only between two digits, so in "3.5 kg. Next" the decimal point stays and
        // the sentence dot is replaced by the empty entry; this keeps numbers intact before
        // sentence splitting.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '.') {
                if (i > 0 && i < text.length() - 1 && Character.isDigit(text.charAt(i - 1)) && Character.isDigit(text.charAt(i + 1))) {
                    chars.add("" + text.charAt(i));
                } else {
                    chars.add("");
                }
            } else {
                chars.add("" + text.charAt(i));
            }
        }
        // tracker.log is called once after each stage below, marking stage boundaries for timing.
        tracker.log("");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.size(); i++) {
            builder.append(chars.get(i));
        }
        String joined = builder.toString();
        tracker.log("");
        // TextSplitter first splits the joined text into sentences, then filterSentences drops or
        // cleans entries; empty results are skipped in the loop below.
        String[] sentences = TextSplitter.splitToSentences(joined);
        tracker.log("");
        String[] filtered = TextSplitter.filterSentences(sentences);
        tracker.log("");
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < filtered.length; i++) {
            if (StringUtils.isNotEmpty(filtered[i])) {
                List<String> pieces = new ArrayList<>();
                // splitByBytes recursively cuts a long sentence with substringByBytes, so one
                // sentence may yield several beans; these pieces follow each other with no pause
                // between them.
                splitByBytes(filtered[i], pieces, 200);
                for (int j = 0; j < pieces.size(); j++) {
                    SuperBean bean = new SuperBean();
                    bean.setZi(pieces.get(j));
                    beans.add(bean);
                    parts.add(pieces.get(j));
                }
                // A pause bean is added after a sentence only when the sentence does not already
                // end with a pause, so two pauses are never stacked by this step.
                if (!TextSplitter.endsWithPause(filtered[i])) {
                    SuperBean bean = new SuperBean();
                    bean.setZi("");
                    beans.add(bean);
                }
            }
        }
        tracker.log("");
        // Every entry URL targets the local HTTP server on services.httpPort, which must be
        // running before a player reads the playlist.
        String localHost = "http://127.0.0.1:" + BaseApplication.services.httpPort;
        List<String> urlList = new ArrayList<>();
        StringBuilder playlist = new StringBuilder();
        // Each bean yields an "#EXTINF:10," line and a URL line. For i = 3 and text "abc" the URL
        // is localHost + "/getData/abc_linshi3", and the same line then ends with "1000_3". Pause
        // beans use one fixed pause path.
        for (int i = 0; i < beans.size(); i++) {
            String zi = beans.get(i).getZi();
            if (StringUtils.isNotEmpty(zi)) {
                String tempName = "linshi" + i;
                playlist.append("#EXTINF:10,\n" + localHost + "/getData/" + zi + "_" + tempName);
                urlList.add(localHost + "/getData/" + zi + "_" + tempName);
            } else {
                playlist.append("#EXTINF:10,\n" + localHost + "/getData/\u3002_\u3002");
                urlList.add(localHost + "/getData/\u3002_\u3002");
            }
            playlist.append("");
            playlist.append(1000L);
            playlist.append("_");
            playlist.append(i);
            playlist.append("\n");
        }
        String entries = playlist.toString();
        tracker.log("");
        // The bare entry URLs, without the "1000_i" tail, are stored as JSON under "urlList12"
        // through saveJsonCache, one per bean in playlist order.
        saveJsonCache("urlList12", urlList);
        tracker.log("");
        // The target duration of 20 is not below the 10 declared for each segment, and the ENDLIST
        // tag marks the playlist as complete rather than live.
        String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ALLOW-CACHE:YES\n#EXT-X-TARGETDURATION:20\n"
                + entries + "#EXT-X-ENDLIST";
        ta.f_2.b(m3u8);
        tracker.log("");
        // In debug builds the playlist is still built, cached and handed to ta.f_2.b, but the
        // caller receives null.
        return BaseApplication.isDebug ? null : m3u8;
    }

    /**
     * Entry point for every server request built here; callers add their own parameters afterwards
     * and pass the result to requestWithCache, postWithCache or requestSync.
     */
    public static RequestParams buildRequestParams(String url) {

        // An empty url still produces a request: a message is shown and the url falls back to
        // baseUrl.
        if(StringUtils.isEmpty(url)){
            showMessage("");
            url=baseUrl+"";
        }
        RequestParams  params;
        if (url.indexOf("")<=-1&&url.indexOf("")<=-1&&url.indexOf("file://")<=-1){
            params = new RequestParams(baseUrl + url);
            if (url.indexOf("/appapi/")>-1){
                params = new RequestParams(url);
            }
        }else{
            params = new RequestParams(url);
        }

        if (url.indexOf("")>-1){
            url=url.replace("1024","3000");
            params = new RequestParams(url);
        }

        // These identity values become part of params.toString(), which requestWithCache hashes
        // into its cache key, so cached responses are separate per app version, user uuid and
        // channel.
        params.addQueryStringParameter("version",getVersionCode(app));
        params.addQueryStringParameter("uuid", getUuid());
        params.addQueryStringParameter("app", appId);
        params.addQueryStringParameter("", "" + getAppName());
        params.addQueryStringParameter("", "" + BaseApplication.config.getReviewed());
        params.addQueryStringParameter("channel", getChannel());
        params.addQueryStringParameter("", "" + BaseApplication.config.mask_status);
        String netWorkType= NetworkUtils.getNetworkType(BaseApplication.instance);
        String netWorkTypeFormat = "WIFI".equals(netWorkType) ? "" : "";
        params.addQueryStringParameter("", "MOBILE".equals(netWorkType) ? "" : netWorkTypeFormat);

        // Adds the installed-day count, plus a video-URL flag for two list endpoints during the
        // first days (see addLaunchParams).
        params = addLaunchParams(url, params);

        // There may be no current activity, for example when called from a service; the failure is
        // caught so the request is still built, and only a debug toast is shown.
        try{
            params.addQueryStringParameter("",sg.b_2.e(ActivityStack.getInstance().currentActivity().getClass().getName(),""));
        }catch (Exception e){
            showDebugMessage("\u6ca1\u6709\u83b7\u5f97className 129kafd");
        }

        params.addQueryStringParameter("", "" + BaseApplication.config.getReviewed());

        // The group id is added only when the stored group list has a first entry with an mId;
        // "-1" means no group.
        if (!getFirstGroupId().equals("-1")){
            params.addQueryStringParameter("", "" + getFirstGroupId());
        }

        // Device data and the request time in seconds travel as headers, which getWebHeaders and
        // getUpdateHeaders repeat for web views and update checks.
        params.addHeader("deviceBrand", DeviceUtils.getDeviceBrand());
        params.addHeader("systemModel", DeviceUtils.getSystemModel());
        params.addHeader("systemVersion", DeviceUtils.getSystemVersion());
        params.addHeader("istallId", InstallIdUtils.getInstallId(app));
        params.addHeader("", BaseApplication.deviceCode);
        params.addHeader("channel", getChannel());
        params.addHeader("sTime", "" + getCurrentTimeSeconds());
        params.addQueryStringParameter("", "2");
        // Only the config endpoint receives the install id as a query parameter in addition to the
        // header.
        if(url.indexOf("/getNewConfig_2025_01_09")>-1){
            params.addQueryStringParameter("install_id", InstallIdUtils.getInstallId(app));
        }

        //调试模式走代理
        if(BaseApplication.isDebug&&params.toString().indexOf("")<=-1&&params.toString().indexOf("")<=-1){
            if(BaseApplication.isDebug){
                Log.d("url-->\u4ee3\u7406ip", BaseApplication.buildConfigBean.getIp().replace("192.", ""));
            }
            InetSocketAddress addr = new InetSocketAddress(BaseApplication.buildConfigBean.getIp(), 8001);
            Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
            params.setProxy(proxy);
        }

        return params;
    }

    public static boolean isSpecialUser() {
        // userType 13 always counts as special, before any uuid or user data is checked.
        if (isValueEquals(userType, 13)) {
            return true;
        }
        if (getUuid().equals("")) {
            return true;
        }
        if (getUuid().equals("")) {
            return true;
        }
        if (getUuid().equals("")) {
            return true;
        }
        if (getUuid().equals("")) {
            return true;
        }
        if (getUuid().equals("")) {
            return true;
        }
        // Otherwise the stored user decides: a missing user gives false, and a match also requires
        // the nickname to contain a dot.
        UserInfo info = getUserInfo();
        return info != null && ("".equals(info.getTel()) || "".equals(info.getTel()))
                && info.getNickname().indexOf(".") > -1;
    }

    public static void startService(Intent intent) {
        // Starts the service from the application context, so it does not depend on any activity
        // being alive.
        BaseApplication.instance.startService(intent);
    }

    /**
     * Removes the general cache entry for key; isRecommendEnabled, for example, treats a removed
     * switch key as "enabled".
     */
    public static void removeCache(String key) {
        BaseApplication.cacheManager.a(key);
    }

    public static String getPrivacySuffix() {
        return (!userType.equals("1") && !userType.equals("3") && !userType.equals("7") || !"".equals(getChannel())) && !"vivo".equals(getChannel()) ? ""
                : "vivo".equals(getChannel()) ? "" : "";
    }

    public static boolean openGroupLink() {
        // openGroupLink turns the key from getGroupKey into a view intent; returns false when
        // starting it fails, for example when no app handles the link or there is no current
        // activity.
        String key = getGroupKey();
        Intent intent = new Intent();
        intent.setData(Uri.parse("" + key));
        try {
            ActivityStack.getInstance().currentActivity().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void startForegroundServiceCompat(Intent intent) {
        // From API 26 (O), background-started services must be started with
        // startForegroundService, and the service then has to call startForeground shortly after;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= 26) {
            BaseApplication.instance.startForegroundService(intent);
        } else {
            BaseApplication.instance.startService(intent);
        }
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 16 dp at density 2.75 gives 44.0
        // + 0.5, which is cast to 44, and 10 dp at 1.5 gives 15.5, cast to 15.
        return (int) (dp * app.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static String getGroupKey() {
        // Returns a key only for the listed user types (1, 17, 30, 1001) and null for every other
        // type; showFeedbackPopup shows the group entry only when this is non-empty.
        if (isValueEquals(userType, 1)) {
            return "";
        }
        if (isUserTypeEquals(17)) {
            return "";
        }
        if (isUserTypeEquals(30)) {
            return "";
        }
        if (isUserTypeEquals(1001)) {
            return "";
        }
        return null;
    }

    public static List toSuperBeanList(List list) {
        // Round-trips through JSON, fastjson to serialize and Gson to parse into SuperBean, so
        // list items of any bean or map type come back as SuperBean objects with matching field
        // names.
        String json = JSON.toJSONString(list);
        return new Gson().fromJson(json, new ListParameterizedType(SuperBean.class));
    }

    public static void openMediaSelector(Activity activity, int maxCount, List selected, TipConfig tips) {
        // The selectable count is maxCount minus what is already selected: max 9 with 3 selected
        // allows 6 more, and a null selection counts as 0.
        k9.g_2.a(activity).g(l9.e_2.d()).p(1).k(new y5.c_2(tips)).i(new y5.b_2(tips)).l(15).o(2)
                .g(maxCount - (selected == null ? 0 : selected.size())).b(true).f(ImageEngineFactory.create()).e(1260).a(4);
    }

    public static void showConfirmDialog(Context context,String content,String title,String submitBtn,String cancelBtn,final OnCommonListener  listener){

       // The listener always gets a CommonResult: code 1 when confirmed, code 0 when cancelled, so
       // callers must handle both.
       ConfirmPopupView confirmPopupView= new ca.a_2.a_3(context)
                 .h(title, content, cancelBtn, submitBtn,
                 new fa.c_2() {
                     @Override
                     public void onConfirm() {
                         CommonResult commonResult=
                                 new CommonResult();
                         commonResult.setCode(1);
                         listener.callback(commonResult);
                     }
                 },
                 new fa.a_2() {
                     @Override
                     public void onCancel() {
                         CommonResult commonResult=
                                 new CommonResult();
                         commonResult.setCode(0);
                         listener.callback(commonResult);
                     }
                 },
                 false);
        // Long content reads better left-aligned; the other confirm helpers here do the same.
        confirmPopupView.getContentTextView().setGravity(Gravity.LEFT);

        confirmPopupView.G();
    }

    public static String withUserType(String s) {
        // Prefixes a value with the user type and a slash, so userType "7" and "a.png" give
        // "7/a.png".
        return userType + "/" + s;
    }

    public static void loadWebUrl(WebView view, String url) {
        // A null url is ignored; any other url is first expanded through buildRequestParams, so
        // web pages receive the same query parameters as API calls.
        if (url == null) {
            return;
        }
        String fullUrl = buildRequestParams(url).toString();
        Map headers;
        // Extra headers are sent only for non-file URLs and only when the general cache holds a
        // non-empty "friendsMessage" value.
        if (fullUrl.indexOf("file://") > -1 || StringUtils.isEmpty(BaseApplication.cacheManager.b("friendsMessage"))) {
            headers = null;
        } else {
            headers = getWebHeaders();
        }
        if (BaseApplication.isDebug) {
            // In debug builds each loaded url is also reported to /recordUniApp, which sends a
            // request of its own.
            recordUniApp(fullUrl);
        }
        if (headers == null) {
            view.loadUrl(fullUrl);
        } else {
            view.loadUrl(fullUrl, headers);
        }
    }

    /**
     * Integer steps of 1024 pick the unit: below 1024 the raw byte count is shown; below 1024 KB
     * whole kilobytes are shown.
     */
    public static String formatFileSize(long size) {
        if (size < 1024L) {
            return String.valueOf(size) + "";
        }
        long kb = size / 1024L;
        if (kb < 1024L) {
            return String.valueOf(kb) + "";
        }
        long mb = kb / 1024L;
        if (mb < 1024L) {
            // The fraction comes from scaled = kb * 100 / 1024: 1536 KB gives 150, shown as "1" +
            // "." + "50".
            long scaled = kb * 100L / 1024L;
            return String.valueOf(scaled / 100L) + "." + String.valueOf(scaled % 100L) + "";
        }
        // The last tier repeats the step one unit higher, using megabytes: 2048 MB gives scaled
        // 200, shown as "2.0".
        long scaled = mb * 100L / 1024L;
        return String.valueOf(scaled / 100L) + "." + String.valueOf(scaled % 100L) + "";
    }

    /**
     * Unlike showConfirmDialog, only confirmation reaches the listener, and it receives null
     * rather than a CommonResult; cancelling does nothing.
     */
    public static void confirmWithCallback(String content, final OnCommonListener listener) {
        ConfirmPopupView view = new ca.a_2.a_3(ActivityStack.getInstance().currentActivity())
                .h("", content, "", "", new fa.c_2() {
            @Override
            public void onConfirm() {
                listener.callback(null);
            }
        }, new fa.a_2() {
            @Override
            public void onCancel() {}
        }, false);
        view.getContentTextView().setGravity(Gravity.LEFT);
        view.G();
    }

    /**
     * Synchronous: requestSync blocks on a latch until the HTTP call finishes, so call this off
     * the main thread. Any failure returns null; otherwise the token field is passed through
     * decrypString.
     */
    public static String getQiniuToken() {
        RequestParams params = buildRequestParams(TrStatic.apiBaseUrl + "");
        params.setMaxRetryCount(1);
        params.setConnectTimeout(5000);
        params.setReadTimeout(5000);
        QiniuBean bean;
        try {
            String result = requestSync(params);
            if (BaseApplication.isDebug) {
                Log.d("", result);
            }
            bean = new Gson().fromJson(result, QiniuBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        if (bean == null) {
            return null;
        }
        return decrypString(bean.getToken());
    }

    public static boolean logout() {
        // Ends the analytics profile, clears the "user" preferences file and then broadcasts two
        // events ("loginout" and code 100041) so other screens can reset.
        MobclickAgent.onProfileSignOff();
        SharedPreferences.Editor editor = app.getSharedPreferences("user", 0).edit();
        editor.clear();
        editor.commit();
        showToastOnMain(app, "");
        EventBus.getDefault().post(new EventMessage("loginout"));
        EventBus.getDefault().post(new EventMessage().setCode(100041));
        return true;
    }

    public static void openBaike(SuperBean bean) {
        // All three ids are required to build the encyclopedia page URL; if any is empty, a toast
        // is shown and nothing opens.
        if (StringUtils.isEmpty(bean.ciId) || StringUtils.isEmpty(bean.getName()) || StringUtils.isEmpty(bean.getmId())) {
            showToast("\u7f3a\u5c11\u4e0d\u8981\u53c2\u6570");
            return;
        }
        String url = BaseApplication.uniWebBaseUrl + "#/pages/three/xiangzhenbaidubaike?id=" + bean.getCiId() + "&name="
                + bean.getName() + "" + bean.getmId();
        // Reviewed builds open the page through ItemClickHelper.startPage; other builds open it in
        // the uni web view via openUniWeb.
        if (BaseApplication.config.reviewed == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("", "" + bean.getmId());
            bundle.putString("title", bean.getName() + "");
            bundle.putString("webUrl", url);
            intent.putExtras(bundle);
            ItemClickHelper.startPage(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", url);
            bundle.putString("title", bean.getName() + "");
            openUniWeb(bundle);
        }
    }

    public static void bindRead(View view, String text) {
        // Same as bindReadWithClick with no extra click callback.
        bindReadWithClick(view, text, null);
    }

    public static int getScreenHeight() {
        // Uses the deprecated Display size of the default display; the value is sent with launch
        // statistics.
        return ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public static x4.f_2 createLayoutLoader(Activity activity, String text, LinearLayout layout) {
        // A non-null text is applied to the loader before the layout is attached.
        x4.f_2 loader = new x4.f_2(activity, null);
        loader.C = Boolean.TRUE;
        loader.F = false;
        if (text != null) {
            loader.v(text);
        }
        loader.w(layout);
        loader.m();
        return loader;
    }

    public static void showToast( final String msg) {
        // xUtils runs x.task().post on the main thread, so this can be called from background
        // threads; any failure, including a missing task controller, is swallowed and no toast
        // appears.
        try {
            if(x.task()!=null){
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.b(app, msg, Toast.LENGTH_LONG, true).show();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 绑定朗读：获得焦点、点击或长按菜单时发出朗读事件
     */
    public static void bindReadWithClick(View view, String text, OnReadClick onReadClick) {
        // The read mode is read once, when the view is bound: "3002" makes the view focusable with
        // a highlight background, so focus alone triggers reading, while "3001" makes a click
        // trigger it. Changing the mode later affects only views bound afterwards.
        String readType = getCacheData("CacheKey_Read_Type");
        if (!StringUtils.isEmpty(readType) && readType.equals("3002")) {
            view.setClickable(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setBackgroundResource(R.drawable.read_selected_bg);
        }
        // Gaining focus posts event 10015 with the text for every mode, so focus-driven reading
        // works with d-pad or accessibility navigation.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusView, boolean hasFocus) {
                if (hasFocus) {
                    SuperBean bean = new CommonBean();
                    bean.setSummary(text);
                    TrStatic.postEvent(10015, bean);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Reading on click happens before the caller's own callback, and the callback runs
                // in every mode.
                if (!StringUtils.isEmpty(readType) && readType.equals("3001")) {
                    SuperBean bean = new CommonBean();
                    bean.setSummary(text);
                    TrStatic.postEvent(10015, bean);
                }
                if (onReadClick != null) {
                    onReadClick.onClick(clickedView);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View longClickedView) {
                // A long press opens a two-item menu anchored to the view; choosing the play item
                // posts the same 10015 event after 200 ms, which gives the menu time to close
                // first.
                ca.a_2.a_3 builder = new ca.a_2.a_3(ActivityStack.getInstance().currentActivity()).w(view).n(view);
                List<String> items = new ArrayList<>();
                items.add("");
                items.add("");
                builder.b(items, new int[]{R.drawable.read_play, R.drawable.read_copy}, new fa.e_2() {
                    @Override
                    public void onSelect(int position, String item) {
                        if (item.equals("")) {
                            x.task().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SuperBean bean = new CommonBean();
                                    bean.setSummary(text);
                                    TrStatic.postEvent(10015, bean);
                                }
                            }, 200L);
                        }
                    }
                }).G();
                // Returning true consumes the long press, so no click is also fired.
                return true;
            }
        });
    }

    public static int getScreenWidth() {
        // Deprecated Display width, paired with getScreenHeight.
        return ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static String mapToJson(Map map) {
        // Gson serializes the map's keys and values; no type information is written, so reading
        // the result back needs a target type.
        return new Gson().toJson(map);
    }

    public static void showDebugToast(String msg) {
        // Debug-only toast; release builds show nothing.
        if (BaseApplication.isDebug) {
            showToast(msg);
        }
    }

    public static void bindReadText(TextView view) {
        bindReadWithClick(view, view.getText().toString(), null);
    }

    public static ArrayList getSelectedImagePaths(Intent intent) {
        ArrayList<String> paths = new ArrayList<>();
        // Every selected media item is turned into a path with getMediaPath; an empty path shows a
        // message but is still added, so the result list keeps one entry per selection.
        Iterator iterator = k9.g_2.e(intent).iterator();
        while (iterator.hasNext()) {
            String path = getMediaPath((LocalMedia) iterator.next());
            if (StringUtils.isEmpty(path)) {
                showMessage("\u83b7\u53d6\u56fe\u7247\u5730\u5740\u6709\u95ee\u9898");
            }
            paths.add(path);
        }
        return paths;
    }

    public static void addDownloadTask(DownFile file, DActivity activity) {
        // The target directory and file suffix depend on fun: 4 uses the mp3 directory, 1 the
        // video directory with no suffix, 5 the game directory with ".apks" when the url contains
        // ".apks" and ".apk" otherwise.
        String dir = TrStatic.downVideoDir;
        int fun = file.getFun();
        String suffix = "";
        String otherSuffix;
        if (fun == 4) {
            dir = downMp3Dir;
            otherSuffix = "";
        } else {
            otherSuffix = "";
        }
        if (file.getFun() == 1) {
            dir = TrStatic.downVideoDir;
        } else {
            suffix = otherSuffix;
        }
        if (file.getFun() == 5) {
            dir = gameDir;
            String url = file.url;
            suffix = ".apks";
            if (url.indexOf(".apks") <= -1) {
                suffix = ".apk";
            }
        }
        // A failed mkdirs only shows a toast; the method still continues and tries to register the
        // task.
        File folder = new File(dir);
        if (!folder.exists()) {
            if (folder.isFile()) {
                showToast("\u6587\u4ef6\u4e0e\u6587\u4ef6\u5939\u540d\u79f0\u51b2\u7a81\uff0c\u521b\u5efa\u6587\u4ef6\u5939\u5931\u8d25");
                return;
            }
            if (!folder.mkdirs()) {
                showToast("\u521b\u5efa\u6587\u4ef6\u5939\u5931\u8d25");
            }
        }
        // The file name is the item's mid plus suffix; for fileType 4 "#_" is inserted, so mid
        // "a1" gives dir + "a1#_" + suffix.
        String path = dir + file.getMid() + suffix;
        if (file.getFileType() == 4) {
            path = dir + file.getMid() + "#_" + suffix;
        }
        // A null mid stops the task before any database work.
        if (file.getMid() == null) {
            showMessage("");
            return;
        }
        List<DownFile> list = new ArrayList<>();
        // Duplicates are detected by mId plus category (the fun value); a failed query counts as
        // "no duplicate", so the task is added anyway.
        try {
            list = BaseApplication.downloadDb.select("select * from downfile where mId =? and cateGory = ?", file.getMid(),
                    file.getFun());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() != 0) {
            showMessage("\u4e0b\u8f7d\u4efb\u52a1\u5df2\u7ecf\u5b58\u5728");
            return;
        }
        // A fresh entity is filled rather than inserting the given one; cateGory stores fun as
        // text to match the duplicate query above, and uuid ties the task to the current user.
        DownFile task = new DownFile();
        task.setUrl(file.getUrl());
        task.setPath(path);
        task.setVideoAdUrl(file.getVideoAdUrl());
        task.setTitle(file.getTitle());
        task.setFromWhere(file.getFromWhere());
        task.setMid(file.getMid());
        task.setFileType(file.getFileType());
        task.setDetailType(file.getDetailType());
        task.setFun(file.getFun());
        task.setParentMId(file.getParentMId());
        task.setCoverImg(file.getCoverImg());
        task.setCateGory("" + file.getFun());
        task.setFileSize(file.getFileSize());
        task.setApiResult(activity.apiResult);
        task.setLogoListStr(file.getLogoListStr());
        task.setUuid(getUuid());
        task.setM3u8Content(file.getM3u8Content());
        task.setM3u8Http(file.getM3u8Http());
        task.setM3u8Tihuan(file.getM3u8Tihuan());
        task.setM3u8Type(file.getM3u8Type());
        try {
            // The download service starts only after the row is saved, so the service can find the
            // task in the database; a failure in either step shows a message.
            BaseApplication.downloadDb.insertEntity(task);
            activity.startDownService(task);
            showMessage("\u6dfb\u52a0\u4e3a\u4e0b\u8f7d\u4efb\u52a1");
        } catch (Exception e) {
            showMessage("");
            e.printStackTrace();
        }
    }

    public static void showErrorAndLog(String msg) {
        // Shows the message and reports a fixed SecurityException through ta.f_2.e.
        showToast(msg);
        ta.f_2.e(new SecurityException("====pointCount \u8bf7\u8f93\u5165\u5927\u4e8e\u96f6\u7684\u503c======="),
                "");
    }

    public static String resolveImageUrl(String imgeUrl) {
        // Empty input gives an empty string; local storage paths are returned as they are.
        if (StringUtils.isEmpty(imgeUrl)) {
            return "";
        }
        if (imgeUrl.indexOf("storage/") > -1) {
            return imgeUrl;
        }
        // Paths not starting with http get one of the two image base URLs in front, so
        // server-relative paths become full URLs.
        if (!sg.b_2.c(imgeUrl, "http") && !sg.b_2.c(imgeUrl, "HTTP")) {
            if (imgeUrl.indexOf("") > -1) {
                imgeUrl = backupImageBaseUrl + imgeUrl;
            } else {
                imgeUrl = imageBaseUrl + imgeUrl;
            }
        }
        return imgeUrl;
    }

    public static void loadShareInfo(boolean toshare, ShareInfo info, DActivity dActivity) {
        // Shares are described by the server: the item's ids go as query parameters to /shareInfo
        // and the parsed ShareInfo is stored on the activity.
        JSONObject object = new JSONObject();
        RequestParams params = buildRequestParams(apiBaseUrl + "/shareInfo");
        params.setAsJsonContent(true);
        params.setBodyContent(object.toString());
        params.addQueryStringParameter("", info.getmId());
        params.addQueryStringParameter("", "" + info.getFun());
        params.addQueryStringParameter("detailType", "" + info.getDetailType());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            // Returning false means a cached response is never trusted, so the share data always
            // comes from the network.
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                ResultBean bean = JsonParser.parse(result, ShareInfo.class);
                // The result is stored even when toshare is false, so a later share can reuse
                // dActivity.shareInfo without another request.
                dActivity.shareInfo = (ShareInfo) bean.getData();
                if (toshare) {
                    TrStatic.showSharePopup(dActivity.shareInfo);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are shown only when the user asked to share; silent preloads fail
                // quietly.
                if (toshare) {
                    TrStatic.showMessage("\u7f51\u7edc\u9519\u8bef\uff0c\u6682\u65f6\u4e0d\u80fd\u5206\u4eab");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    public static void disableRefresh(SmartRefreshLayout layout) {
        // Turns off both pull gestures but keeps the over-scroll bounce, so the list still feels
        // elastic.
        layout.setEnableRefresh(false);
        layout.setEnableLoadMore(false);
        layout.setEnableOverScrollBounce(true);
    }

    public static void uploadErrorCode(String title, String errCode, String errStr) {
        // Sent through postWithCache with no callback; reportError uses it to upload failures.
        RequestParams params = buildRequestParams(apiBaseUrl + "/uploadErrorCode");
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("errCode", errCode);
        params.addQueryStringParameter("eStr", errStr);
        postWithCache(params, null);
    }

    public static String decrypString(String value) {
        // Responses are decrypted with the AES key and IV from DopenSsl unless baseUrl matches one
        // of the excluded host markers. Any decrypt failure returns the input unchanged, so
        // plain-text bodies pass through.
        if (baseUrl.indexOf("") <= 0 && baseUrl.indexOf("czapi.ngrok.") <= 0 && baseUrl.indexOf("") <= 0) {
            try {
                return AesUtils.decrypt(DopenSsl.getAesKey(app), DopenSsl.getAesIv(app), value);
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        }
        return value;
    }

    public static List splitByBytes(String text, List list, int maxBytes) {
        // Takes the longest prefix that fits maxBytes, then recurses on the rest. Recursion stops
        // when the prefix is the whole remaining text, and errors return the pieces collected so
        // far.
        try {
            String part = substringByBytes(text, maxBytes);
            list.add(part);
            if (part.equals(text)) {
                return list;
            }
            return splitByBytes(text.substring(part.length()), list, maxBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    public static void openInBrowser(String url) {
        // The intent is checked with resolveActivity first, so a device without a browser gets a
        // toast instead of an ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(BaseApplication.instance.getPackageManager()) != null) {
            getCurrentActivity().startActivity(intent);
        } else {
            showToast("\u6ca1\u6709\u53ef\u6253\u5f00\u7684\u6d4f\u89c8\u5668\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        }
    }

    public static void uploadFileSize(DownFile file) {
        // Reports the size of a downloaded file to /uploadSize using the item's ids.
        RequestParams params = buildRequestParams(apiBaseUrl + "/uploadSize");
        params.addQueryStringParameter("", file.getMid());
        params.addQueryStringParameter("detailType", file.getDetailType());
        params.addQueryStringParameter("", "" + file.getFun());
        params.addQueryStringParameter("fileSize", "" + file.getFileSize());
        requestWithCache(params, null);
    }

    /**
     * Same decrypt rule as decrypString, but the exclusion test uses the request's own URL, so
     * requests to other hosts are judged by their own address.
     */
    public static String decryptForParams(RequestParams params, String value) {
        String url = params.toString();
        if (url.indexOf("") <= 0 && url.indexOf("czapi.ngrok.") <= 0 && url.indexOf("") <= 0) {
            try {
                return AesUtils.decrypt(DopenSsl.getAesKey(app), DopenSsl.getAesIv(app), value);
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        }
        return value;
    }

    public static int  textTowidth(TextView tv) {
        if(tv==null){
            return 0;
        }
        // getTextBounds measures the drawn glyphs; left + width is the right edge, which includes
        // any left bearing. A null view gives 0.
        Rect bounds = new Rect();
        String text = tv.getText().toString();
        tv.getPaint().getTextBounds(text, 0, text.length(), bounds);

        return  bounds.left + bounds.width();
    }

    public static void openFeedback() {
        Bundle bundle = new Bundle();
        // Opens the feedback page of the uni web app through openUniWeb.
        bundle.putString("webUrl", BaseApplication.uniWebBaseUrl + "#/pages/common/feedback");
        bundle.putString("title", "");
        openUniWeb(bundle);
    }

    public static boolean is24HourFormat() {
        // Follows the system 12/24-hour setting; isDaytime uses it to choose which Calendar field
        // to read.
        return DateFormat.is24HourFormat(BaseApplication.instance);
    }

    public static int getAdjustedColor(int colorRes) {
        // Resolves the color resource first, then passes the ARGB value to ColorUtils.adjust.
        return ColorUtils.adjust(ContextCompat.getColor(BaseApplication.instance, colorRes));
    }

    public static void  showRecomendDialog(){
        // On confirm, the personalized-recommend switch key is removed after 200 ms, which makes
        // isRecommendEnabled return true, and event 981 is posted so the waiting screen can
        // continue.
        new ca.a_2.a_3(ActivityStack.getInstance().currentActivity())
                .h("",
                        "\u6b64\u529f\u80fd\u9700\u8981\u6253\u5f00\u4e2a\u6027\u5316\u63a8\u8350\uff0c\u624d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u662f\u5426\u6253\u5f00\u4e2a\u6027\u5316\u63a8\u8350\u529f\u80fd\uff1f",
                        "", "",
                        new fa.c_2() {
                            @Override
                            public void onConfirm() {
                                x.task().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeCache("CacheKey_Recommend_Switch_1005");
                                        showToast("\u5df2\u7ecf\u6253\u5f00\u4e2a\u6027\u5316\u63a8\u8350\u529f\u80fd\uff0c\u8bf7\u7ee7\u7eed\u521a\u624d\u7684\u64cd\u4f5c\u3002");
                                        postEventCode(981);
                                    }
                                },200L);
                            }
                        }, new fa.a_2() {
                            @Override
                            public void onCancel() {
                                x.task().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                },200L);
                            }
                        }, false)

                .G();
    }

    public static String getSupportedAbis() {
        try {
            // Joins the ABIs with a trailing comma, for example "arm64-v8a,armeabi-v7a,"; any
            // failure gives an empty string.
            String[] abis = Build.SUPPORTED_ABIS;
            StringBuilder builder = new StringBuilder();
            for (String abi : abis) {
                builder.append(abi);
                builder.append(',');
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int countUniWebViews() {
        // Counts activities in the stack whose simple class name contains "UniWebView". The simple
        // name is cut from the default toString, so "com.example.UniWebView2Activity@1a2b" gives
        // "UniWebView2Activity"; an activity that overrides toString would break the substring.
        Stack stack = ActivityStack.getInstance().getActivityStack();
        int count = 0;
        if (stack != null) {
            for (int i = 0; i < stack.size(); i++) {
                String name = ((Activity) stack.get(i)).toString();
                if (name.substring(name.lastIndexOf(".") + 1, name.indexOf("@")).indexOf("UniWebView") > -1) {
                    count++;
                }
            }
        }
        return count;
    }

    public static void saveJsonCache(String key, Object value) {
        // Stores the value as a Gson JSON string in the general cache; getCacheDataList reads such
        // lists back.
        saveCache(key, new Gson().toJson(value));
    }

    public static String getAdPlatforms() {
        List<String> list = new ArrayList<>();
        // getBuildConfig re-reads and parses the asset file on every call, so this method reads it
        // five times. Returns the comma-joined flags, or null when no ad platform is built in.
        if (getBuildConfig().hasVivo) {
            list.add("");
        }
        if (getBuildConfig().hasBaiqingteng) {
            list.add("");
        }
        if (getBuildConfig().hasChuanshanjia) {
            list.add("");
        }
        if (getBuildConfig().hasGuangdiantong) {
            list.add("");
        }
        if (getBuildConfig().hasHuawei) {
            list.add("");
        }
        if (list.size() > 0) {
            return String.join(",", list);
        }
        return null;
    }

    public static o5.a_2 createOptions() {
        return new o5.a_2();
    }

    public static void saveCache(String key, String value) {
        // Cache entries hold key, value and the save time in milliseconds; getCacheData reads back
        // the value of the first entry for a key.
        h5.c_2 cacheBean = new h5.c_2();
        cacheBean.f(key);
        cacheBean.d(value);
        cacheBean.i(System.currentTimeMillis());
        BaseApplication.cacheManager.d(cacheBean);
    }

    public static AliOssBean getAliOssToken() {
        // Synchronous like getQiniuToken, so it must not run on the main thread; any failure,
        // including a failed result check, returns null.
        RequestParams params = buildRequestParams("http://npi_1.site-b.example/common/ali_oss_token?file_name=1.jpg&abc=0406");
        params.setMaxRetryCount(1);
        params.setConnectTimeout(5000);
        params.setReadTimeout(5000);
        try {
            String result = requestSync(params);
            if (BaseApplication.isDebug) {
                Log.d("", result);
            }
            return JsonParser.parseWithCheck(result, AliOssBean.class, false).getData();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static UserInfo getUserInfo() {
        // The logged-in user is the object stored under "userinfo"; null means nobody is logged
        // in.
        return (UserInfo) ObjectStore.get(app, "userinfo", UserInfo.class);
    }

    public static void savePlayList(List list) {
        // Paired with getPlayList, which reads the list back as XimaMp3 items.
        saveJsonCache(CacheKeys.PLAY_LIST, list);
    }

    public static int  getAppIdInt (){

        // appId must be numeric; otherwise NumberFormatException is thrown, for example from
        // checkUpdateWithDialog.
        return Integer.parseInt(appId);

    }

    public static String getUuid() {
        // userType 51 returns a fixed value before the stored user is read.
        if(isUserTypeEquals(51)){
            return "";
        }
        UserInfo nowUser=(UserInfo) ObjectStore.get(app,"userinfo", UserInfo.class);
        if(nowUser!=null&&nowUser.getUuid()!=null){
            return nowUser.getUuid();
        }
        // "-1" stands for "no logged-in user"; getFailedCircleKey and isCurrentUser compare
        // against values derived from it.
        return "-1";
    }

    public static void savePlayPosition(int position) {
        saveCache(CacheKeys.PLAY_POSITION, "" + position);
    }

    public static String getAppName() {
        String name = "";
        try {
            // Flag 128 is PackageManager.GET_META_DATA; the label is loaded from the application
            // info, and any failure returns an empty name.
            name = "" + app.getPackageManager().getApplicationInfo(app.getPackageName(), 128).loadLabel(app.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static final String generateUuid() {
        // A random UUID without hyphens, so the result is always 32 hex characters.
        String uniqueID = UUID.randomUUID().toString();
        uniqueID = uniqueID.replaceAll("-", "");
        return uniqueID;
    }

    public static void putJsonString(JSONObject obj, String key, String value) {
        // JSONException is rethrown unchecked so callers need no try block; org.json rejects only
        // null keys and non-finite numbers.
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Adds the value under the key, keeping the values written before it in order. */
    public static void appendJsonValue(JSONObject obj, String key, String value) {
        try {
            obj.accumulate(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getFunName(int fun) {
        // Each listed code returns the number plus its own suffix; 20 and any value outside 1 to
        // 29 fall through to the final "fun_" form.
        if (fun == 1) {
            return fun + "";
        }
        if (fun == 2) {
            return fun + "";
        }
        if (fun == 3) {
            return fun + "_\u5988\u5988\u7684\u5e7f\u573a\u821e";
        }
        if (fun == 4) {
            return fun + "";
        }
        if (fun == 5) {
            return fun + "";
        }
        if (fun == 6) {
            return fun + "";
        }
        if (fun == 7) {
            return fun + "";
        }
        if (fun == 8) {
            return fun + "";
        }
        if (fun == 9) {
            return fun + "";
        }
        if (fun == 10) {
            return fun + "";
        }
        if (fun == 11) {
            return fun + "";
        }
        if (fun == 12) {
            return fun + "";
        }
        if (fun == 13) {
            return fun + "";
        }
        if (fun == 14) {
            return fun + "";
        }
        if (fun == 15) {
            return fun + "";
        }
        if (fun == 16) {
            return fun + "";
        }
        if (fun == 17) {
            return fun + "";
        }
        if (fun == 18) {
            return fun + "";
        }
        if (fun == 19) {
            return fun + "";
        }
        if (fun == 21) {
            return fun + "";
        }
        if (fun == 22) {
            return fun + "";
        }
        if (fun == 23) {
            return fun + "";
        }
        if (fun == 24) {
            return fun + "";
        }
        if (fun == 25) {
            return fun + "";
        }
        if (fun == 26) {
            return fun + "";
        }
        if (fun == 27) {
            return fun + "";
        }
        if (fun == 28) {
            return fun + "";
        }
        if (fun == 29) {
            return fun + "";
        }
        return fun + "_";
    }

    /**
     * 获取版本号
     * @param mContext
     * @return
     */
    public static String getVersionCode(Context mContext) {
        // Uses the deprecated int versionCode as a string; a failed lookup returns an empty
        // string, which callers such as initAppConfig pass to Integer.parseInt.
        PackageManager pm = mContext.getPackageManager();
        String versionCode = "";
        try {
            versionCode = "" + pm.getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void readNotice(String relationMId) {
        // Marks a notice as read on the server; every callback method is empty, so the result is
        // ignored.
        RequestParams params = buildRequestParams(apiBaseUrl + "/readNotice");
        params.addQueryStringParameter("relationMId", "" + relationMId);
        requestWithCache(params, new XCallBack() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}

            @Override
            public void onFinished() {}

            @Override
            public void onSuccess(String result, int type) {}
        });
    }

    public static t0.e_2 getUpdateHeaders() {
        // Header set for the update library, mirroring buildRequestParams, plus "Accept-Encoding:
        // identity" to ask for an uncompressed body.
        t0.e_2 headers = new t0.e_2();
        headers.put("deviceBrand", DeviceUtils.getDeviceBrand());
        headers.put("systemModel", DeviceUtils.getSystemModel());
        headers.put("systemVersion", DeviceUtils.getSystemVersion());
        headers.put("istallId", InstallIdUtils.getInstallId(app));
        headers.put("channel", getChannel());
        headers.put("sTime", "" + getCurrentTimeSeconds());
        headers.put("Accept-Encoding", "identity");
        return headers;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            // Returns an empty string when the package lookup fails.
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    public static void recordUniApp(String url) {
        // Debug aid called from loadWebUrl; the reported url is already fully expanded.
        RequestParams params = buildRequestParams(apiBaseUrl + "/recordUniApp");
        params.addQueryStringParameter("url", url);
        requestWithCache(params, null);
    }

    /**
     * 读取assets文件
     */
    public static byte[] readAsset(Context context, String fileName) {
        InputStream stream = null;
        byte[] data = null;
        try {
            // The buffer is sized by available() and filled with a single read, and the stream is
            // always closed in finally. On IOException the current buffer, or null, is returned.
            stream = context.getResources().getAssets().open(fileName);
            data = new byte[stream.available()];
            stream.read(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return data;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Map getWebHeaders() {
        // Headers for web views, with the same identity values as the query parameters in
        // buildRequestParams; getHeaders returns the same map.
        Map<String, String> map = new HashMap<>();
        map.put("", "keyil ");
        map.put("version", getVersionCode(app));
        map.put("uuid", getUuid());
        map.put("app", appId);
        map.put("deviceBrand", DeviceUtils.getDeviceBrand());
        map.put("systemModel", DeviceUtils.getSystemModel());
        map.put("systemVersion", DeviceUtils.getSystemVersion());
        map.put("istallId", InstallIdUtils.getInstallId(app));
        map.put("channel", getChannel());
        map.put("sTime", "" + getCurrentTimeSeconds());
        map.put("", "2");
        return map;
    }

    public static String saveBitmapToFile(Bitmap bitmap) {
        // ImageFileUtils picks the target path; if its parent directory cannot be created, a toast
        // is shown and an empty string returned.
        String path = ImageFileUtils.createImagePath();
        if (!ImageFileUtils.createParentDir(path)) {
            showToast("\u6587\u4ef6\u5939\u521b\u5efa\u5931\u8d25_1");
            return "";
        }
        File file = new File(path);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 is ignored; on any stream error the
            // method falls through and returns an empty string.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            return path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Bitmap drawableToBitmap(int resid) {
        Drawable drawable = ContextCompat.getDrawable(app, resid);
        // The bitmap takes the drawable's intrinsic size, so resources without one, such as plain
        // color drawables reporting -1, make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //一般性请求，带缓存
    public static void requestWithCache(RequestParams params, XCallBack xCallBack) {

        // Debug builds log the URL twice: as sent, and rewritten to a localhost form for easy
        // replay.
        if(BaseApplication.isDebug){
            Log.d("url-->origin",(params.toString().replace("http://"+BaseApplication.buildConfigBean.getIp(),"localhost")));
            Log.d("url-->",(params.toString().replace("http://api.site-a.example","__//localhost:1024").replace("http://localhost:1024","__//localhost:1024").replace("http://"+BaseApplication.buildConfigBean.getIp()+":1024","__//localhost:1024")));
        }

        // The cache key is a hash of the full URL including query parameters, so any changed
        // parameter, such as the timestamp added by requestNoCache, gets its own entry.
        String md5String= HashUtils.hash(params.toString());
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            // Replays a stored response before the network result arrives: the callback gets the
            // raw stored body with type 1. The stored body is then decrypted, and the cache is
            // trusted while sTime + expireTime is at least the current milliseconds, for example
            // sTime 1,000,000 with expireTime 60,000 stays valid until 1,060,000.
            @Override
            public boolean onCache(String result) {
                try{
                    List cacheBeans=  BaseApplication.requestCacheManager.c(md5String);
                    if(cacheBeans.size()>0){
                        String cacheResult= ((j5.c_2) cacheBeans.get(0)).a();
                        if(xCallBack!=null){
                            xCallBack.onSuccess(cacheResult,1);
                        }
                        cacheResult=decryptForParams(params, cacheResult);
                        ResultBean realResultBean=new Gson().fromJson(cacheResult, ResultBean.class);
                        if(realResultBean.getsTime()+realResultBean.getExpireTime()>=System.currentTimeMillis()){
                            return  true;
                        }
                    }
                }catch (Exception e){

                }
                // Missing, unparsable or expired entries return false, so the network result
                // follows; any parse error in the block above also ends here.
                return false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if(xCallBack!=null){
                    xCallBack.onCancelled(cex);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors reach the caller first, are then logged with the request URL, and
                // schedule a retry task one second later.
                if(xCallBack!=null){
                    xCallBack.onError(ex,isOnCallback);
                    ex.printStackTrace();
                }
                ta.f_2.c("", params.toString());
                ta.f_2.d("", ex);

                if (BaseApplication.isDebug){
                    TrStatic.showMessage("");
                }

                // removeCallbacks before postDelayed keeps at most one pending retry, even when
                // many requests fail at once; which task is used depends on whether the network is
                // reachable.
                if (NetworkChecker.isAvailable()) {
                    x.task().removeCallbacks(BaseApplication.networkRetryTask);
                    x.task().postDelayed(BaseApplication.networkRetryTask,1000L);
                }else{
                    x.task().removeCallbacks(BaseApplication.retryTask);
                    x.task().postDelayed(BaseApplication.retryTask,1000L);
                }
            }

            @Override
            public void onFinished() {
                if(xCallBack!=null){
                    xCallBack.onFinished();
                }
            }

            @Override
            public void onSuccess(String result) {

                // A null result means a trusted cache, already handed on from onCache.
                if(result==null || result.indexOf("#/pages/book/bookDetail")>-1){
                    return;
                }

                // The decrypted text is only used to read the control fields; the cache and the
                // callback both get the original body.
                String decryResult=decryptForParams(params, result);

                Gson gson = new Gson();

                try {
                    ResultBean realResultBean=gson.fromJson(decryResult, ResultBean.class);

                    // typeCode 1001 shows the server message and continues normally.
                    if(realResultBean.getTypeCode()==1001&&!StringUtils.isEmpty(realResultBean.getMsg())){
                        Toasty.b(app, realResultBean.getMsg(), Toast.LENGTH_LONG, true).show();
                    }
                    // typeCode 1004 shows the message and stops: nothing is cached or removed, and
                    // the callback never receives type 2.
                    if(realResultBean.getTypeCode()==1004){
                        if(!StringUtils.isEmpty(realResultBean.getMsg())){
                            Toasty.b(app, realResultBean.getMsg(), Toast.LENGTH_LONG, true).show();
                        }
                        return;
                    }
                    // typeCode 1002 carries a Dialog as JSON in msg and shows it with
                    // showServerDialog.
                    if(realResultBean.getTypeCode()==1002){
                        TrStatic.showServerDialog(gson.fromJson(realResultBean.getMsg(), Dialog.class));
                    }

                    // typeCode 1003 sends the user to login when no user is stored, then shows the
                    // message.
                    if(realResultBean.getTypeCode()==1003){
                        TrStatic.checkLoggedIn( true);
                        if(!StringUtils.isEmpty(realResultBean.getMsg())){
                            Toasty.b(app, realResultBean.getMsg(), Toast.LENGTH_LONG, true).show();
                        }
                    }

                    // The server decides caching: with needCache the raw body replaces the entry
                    // under the URL hash; otherwise any old entry is removed so it cannot be
                    // replayed later.
                    if(realResultBean.isNeedCache()){
                        j5.c_2 cacheBean=new j5.c_2();
                        cacheBean.f(md5String);
                        cacheBean.d(result);
                        cacheBean.i(System.currentTimeMillis());
                        BaseApplication.requestCacheManager.d(cacheBean);
                    }else{
                        BaseApplication.requestCacheManager.a(md5String);
                    }

                } catch (Exception e) {
                    // A body that cannot be parsed is reported with the URL and install id, but
                    // the callback below still receives it.
                    TrStatic.reportError("" + params.toString(),"instalId"+InstallIdUtils.getInstallId(TrStatic.app),e);
                }

                if(xCallBack!=null){
                    xCallBack.onSuccess(result,2);
                }
            }
        });
    }

    public static void saveReadHistory(String text) {
        // The record id is a hash of the text, so saving the same text again deletes the old row
        // first and keeps one record per text.
        History history = new History();
        history.setHistoryTime("0");
        history.setUuid(InstallIdUtils.getInstallId(app));
        history.setCateGory("langdu");
        history.setmId(HashUtils.hash(text));
        history.setSummary(text);
        Integer one = 1;
        history.sethType(one);
        history.setUpdated_at(getCurrentTimeSeconds());
        history.setStatus(one);
        try {
            BaseApplication.historyDb.deleteById(History.class, history.getmId());
            BaseApplication.historyDb.save(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BuildConfigBean getBuildConfig() {
        InputStream input = null;
        ByteArrayOutputStream output = null;
        try {
            // Reads the whole asset into memory in 4 KB steps and decodes it with the platform
            // default charset; any failure returns null.
            input = BaseApplication.instance.getAssets().open("mbuildconfig.json");
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            String json = new String(output.toByteArray());
            return new Gson().fromJson(json, BuildConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {}
        }
    }

    public static void requestNoCache(RequestParams params, XCallBack callBack) {
        // Adds the current milliseconds as a query parameter, which changes the URL hash so no
        // earlier cache entry can match.
        params.addQueryStringParameter("", "" + System.currentTimeMillis());
        requestWithCache(params, callBack);
    }

    public static void selectAvatar(Activity activity, Boolean crop, TipConfig tips) {
        // Single-choice selection with the shared image engine and tip dialogs; the two permission
        // hooks pass 5 and 4 to ta.f_2.b.
        k9.f_2 selector = k9.g_2.a(activity).g(l9.e_2.c()).o(1).f(ImageEngineFactory.create()).k(new y5.c_2(tips)).i(new y5.b_2(tips))
                .j(new q9.f_2() {
            @Override
            public void onDismiss(Fragment fragment) {
                ta.f_2.b(5);
            }

            @Override
            public void onPermissionDescription(Fragment fragment, String[] permissions) {
                ta.f_2.b(4);
            }
        }).b(true);
        // With cropping on, the crop screen loads its images through Glide: thumbnails at 180 by
        // 180 straight into the view, skipped when the context is no longer valid, and full images
        // as bitmaps at the requested size passed to call, or null when the load is cleared.
        if (crop) {
            selector.d(new n9.b_2() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    vb.b_2 uCrop = vb.b_2.i(srcUri, destinationUri, dataSource);
                    uCrop.j(new vb.d_2() {
                        @Override
                        public void loadImage(Context context, String url, ImageView view) {
                            if (!ContextUtils.isValid(context)) {
                                return;
                            }
                            Glide.with(context).load(url).override(180, 180).into(view);
                        }

                        @Override
                        public void loadImage(Context context, Uri uri, int width, int height, vb.d_2.a_2 call) {
                            Glide.with(context).asBitmap().load(uri).override(width, height)
                                    .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (call != null) {
                                        call.a(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.a(bitmap);
                                    }
                                }
                            });
                        }
                    });
                    uCrop.k(fragment.requireActivity(), fragment, requestCode);
                }
            });
        }
        selector.a(188);
    }

    public static List getCacheDataList(String key, Class clazz) {
        // A missing key gives an empty list. Items are first read as generic objects, then each
        // one is re-serialized with fastjson and parsed by Gson into clazz.
        String json = getCacheData(key);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            Gson gson = new Gson();
            List list = gson.fromJson(json, new TypeToken<List<Object>>() {}.getType());
            List result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                result.add(gson.fromJson(JSON.toJSONString(list.get(i)), clazz));
            }
            return result;
        } catch (Exception e) {
            // Any parse error is reported with the key and gives an empty list, so callers never
            // receive null.
            reportError("getCacheDataList\u89e3\u6790\u9519\u8bef", "key" + key, e);
            return new ArrayList<>();
        }
    }

    //POST请求，带缓存
    public static Callback.Cancelable postWithCache(RequestParams requestParams,XCallBack xCallBack) {

        // Marks the body as JSON before hashing, so the cache key is taken from the final params.
        requestParams.setAsJsonContent(true);

        String md5String= HashUtils.hash(requestParams.toString());
        return x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            // Same replay rule as requestWithCache, but entries live in the general cacheManager
            // instead of requestCacheManager.
            @Override
            public boolean onCache(String result) {
                try {
                    List cacheBeans=  BaseApplication.cacheManager.c(md5String);
                    if(cacheBeans.size()>0){
                        String cacheResult= ((h5.c_2) cacheBeans.get(0)).a();
                        if(xCallBack!=null){
                            xCallBack.onSuccess(cacheResult,1);
                        }
                        cacheResult=decryptForParams(requestParams, cacheResult);
                        ResultBean realResultBean=new Gson().fromJson(cacheResult, ResultBean.class);
                        if(realResultBean.getsTime()+realResultBean.getExpireTime()>=System.currentTimeMillis()){
                            return  true;
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if(xCallBack!=null){
                    xCallBack.onCancelled(cex);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(xCallBack!=null){
                    xCallBack.onError(ex,isOnCallback);
                }
            }

            @Override
            public void onFinished() {
                if(xCallBack!=null){
                    xCallBack.onFinished();
                }
            }

            // Every successful body is stored under the URL hash, with no typeCode handling, and
            // then passed on as type 2.
            @Override
            public void onSuccess(String result) {

                String decryResult=decryptForParams(requestParams, result);
                ResultBean realResultBean=new Gson().fromJson(decryResult, ResultBean.class);
                h5.c_2 cacheBean=new h5.c_2();
                cacheBean.f(md5String);
                cacheBean.d(result);
                cacheBean.i(System.currentTimeMillis());
                BaseApplication.cacheManager.d(cacheBean);
                if(xCallBack!=null){
                    xCallBack.onSuccess(result,2);
                }
            }
        });
    }

    public static void selectImages(Activity activity, int maxCount) {
        // Uses the default album and camera prompt texts and no preselected items.
        selectImagesWithList(activity, maxCount, null, getAlbumTips());
    }

    public static String getCacheData(String key) {
        // Returns the value of the first entry for the key, or null when there is none; callers
        // treat null as "not set".
        List list = BaseApplication.cacheManager.c(key);
        if (list.size() > 0) {
            return ((h5.c_2) list.get(0)).a();
        }
        return null;
    }

    /**
     * @param requestParams 接口请求参数
     * @return 返回请求结果集
     */
    public static String requestSync(RequestParams requestParams) {

        // Only the URL string is taken from the params: the call is a plain OkHttp GET, so the
        // params' headers, body and proxy are not sent.
        okhttp3.OkHttpClient client = HttpClientProvider.get();

        // The latch turns the async call into a blocking one: each callback path counts down
        // exactly once, so await returns after success, HTTP failure or I/O failure.
        CountDownLatch countDownLatch = new CountDownLatch(1);

        final String[] result = new String[1];

        final Exception[] exception = new Exception[1];

        String url = requestParams.toString();

        client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                exception[0] = e;

                countDownLatch.countDown();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Non-2xx responses become an IOException and the response is closed; successful
                // bodies are read fully as a string.
                if (response.isSuccessful()) {

                    result[0] = response.body().string();

                } else {

                    exception[0] = new IOException("Unexpected code " + response);
                    response.close();
                }

                countDownLatch.countDown();
            }
        });

        try {

            countDownLatch.await();
        } catch (InterruptedException e) {

            // An interrupt restores the thread's interrupt flag and stops waiting; result[0] may
            // then still be null.
            Thread.currentThread().interrupt();
        }

        if (exception[0] != null) {

            // Failures are rethrown unchecked, so callers such as getQiniuToken catch Throwable.
            throw new RuntimeException(exception[0]);
        }

        return result[0];
    }

    public static void selectImagesWithList(Activity activity, int maxCount, List selected, TipConfig tips) {
        // A null preselection becomes an empty list; maxCount is the total limit, including items
        // already selected.
        List selectedList = selected == null ? new ArrayList<>() : selected;
        k9.g_2.a(activity).g(l9.e_2.c()).o(2).g(maxCount).n(selectedList).b(true).k(new y5.c_2(tips)).i(new y5.b_2(tips)).m(new n9.f_2() {
            @Override
            public void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, q9.d_2 call) {
                if (call != null) {
                    call.a(srcPath, aa.l_2.a(context, srcPath, mimeType));
                }
            }
        }).f(ImageEngineFactory.create()).c(new n9.a_2() {
            @Override
            public void onStartCompress(Context context, ArrayList<Uri> source, q9.d_2 call) {
                // Selected files are compressed with a threshold of 100; the result name is a
                // generated name plus the original extension, so "/x/a.png" keeps ".png" and a
                // path without a dot gets ".jpg".
                pj.f_2.k(context).r(source).m(100).t(new pj.j_2() {
                    @Override
                    public String rename(String filePath) {
                        int lastIndexOf = filePath.lastIndexOf(".");
                        String postfix = lastIndexOf != -1 ? filePath.substring(lastIndexOf) : ".jpg";
                        return aa.d_2.c("") + postfix;
                    }
                }).l(new pj.b_2() {
                    @Override
                    public boolean apply(String path) {
                        if (l9.d_2.o(path) && !l9.d_2.i(path)) {
                            return true;
                        }
                        return !l9.d_2.n(path);
                    }
                }).s(new pj.i_2() {
                    // A failed compression passes null for that source, so the picker gets a
                    // result for every file.
                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            call.a(source, null);
                        }
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.a(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onStart() {}
                }).n();
            }
        }).a(3);
    }

    public static String getChannel() {
        // Shorthand for the channel of the application context.
        return getChannelName(app);
    }

    public static String getWifiIp(Context context) {
        DhcpInfo dhcpInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        Formatter.formatIpAddress(dhcpInfo.gateway);
        // Returns the device's DHCP-assigned IPv4 address in dotted form.
        return Formatter.formatIpAddress(dhcpInfo.ipAddress);
    }

    public static void sendSmsCode(String tel, String phone, String method) {
        // The server receives the phone number and current time encrypted together as
        // "phone|millis". Because the time changes on every call, the cache key does too, so only
        // network results reach the callback.
        String time = "" + System.currentTimeMillis();
        String sign = encrypString(phone + "|" + time);
        RequestParams params = buildRequestParams(sideBaseUrl + "/user/" + method);
        params.addQueryStringParameter("", sign.toString());
        requestWithCache(params, new XCallBack() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TrStatic.showToast("\u83b7\u5f97\u9a8c\u8bc1\u7801\u5931\u8d25");
            }

            @Override
            public void onSuccess(String result, int type) {
                ResultBean bean = JsonParser.parseSimple(result, SuperBean.class);
                // typeCode 1 means the SMS was sent; any other code shows the server's own
                // message.
                if (bean.getTypeCode() == 1) {
                    TrStatic.showToast("\u77ed\u4fe1\u53d1\u9001\u6210\u529f");
                } else {
                    TrStatic.showToast(bean.getMsg());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    public static String getChannelName(Context context) {
        String channel = qa.g_2.b(app);
        // Falls back to a fixed default channel when the channel read from the package is empty,
        // so requests always carry a channel value.
        return StringUtils.isEmpty(channel) ? "vivo" : channel;
    }

    public static void showPermissionDeniedDialog() {
        // Explains a previously denied permission; confirming passes the current activity to
        // e9.z0_2.h.
        ConfirmPopupView view = new ca.a_2.a_3(ActivityStack.getInstance().currentActivity())
                .h("",
                "\u4f60\u4e4b\u524d\u7981\u6b62\u4e86\u6b64\u6743\u9650\uff0c\u5982\u9700\u4f7f\u7528\u5bf9\u5e94\u529f\u80fd\uff0c\u8bf7\u624b\u52a8\u6253\u5f00\u76f8\u5e94\u6743\u9650",
                "", "", new fa.c_2() {
            @Override
            public void onConfirm() {
                e9.z0_2.h(ActivityStack.getInstance().currentActivity());
            }
        }, new fa.a_2() {
            @Override
            public void onCancel() {}
        }, false);
        view.getContentTextView().setGravity(Gravity.LEFT);
        view.G();
    }

    public static void postEventCode(int code) {
        // Posts a code-only event; postEvent adds a data object as well.
        EventBus.getDefault().post(new EventMessage().setCode(code));
    }

    public final static void logVerbose(String str) {
        Log.v("mama", str);
    }

    public static String getFailedCircleKey() {
        // Per-user cache key; with nobody logged in it becomes "failed_circle_bean_-1".
        return "failed_circle_bean_" + getUuid();
    }

    public static void openUserAgreement() {
        // Opens the agreement page in NormalWebViewActivity; user type 1001 uses its own address,
        // others use an encoded app id under "/per/" on the API host.
        Intent intent = new Intent(getCurrentActivity(), NormalWebViewActivity.class);
        Bundle bundle = new Bundle();
        String suffix = (!userType.equals("1") && !userType.equals("3") && !userType.equals("7") || !"".equals(getChannel())) && !"vivo".equals(getChannel())
                ? "" : "";
        if (userType.equals("1001")) {
            bundle.putString("webUrl", "");
        } else {
            bundle.putString("webUrl", apiBaseUrl + "/per/" + IdEncoder.encode(appId) + suffix);
        }
        bundle.putString("title", "");
        intent.putExtras(bundle);
        getCurrentActivity().startActivity(intent);
    }

    public static void postEvent(int code, Object data) {
        // Subscribers match on the code and cast the data themselves; 10015 is used by the read
        // helpers above.
        EventBus.getDefault().post(new EventMessage().setCode(code).setData(data));
    }

    public static void showToastOnMain(final Context context, final String msg) {

        try {
            if(x.task()!=null){
                // Posted to the main thread like showToast, but with a plain short Toast and the
                // caller's context.
                x.task().post(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public static CharSequence parseHtmlLinks(String html, int colorRes, OnCommonListener listener) {
        // Converts HTML to spans, then passes every URLSpan to makeLinkClickable so the listener
        // sees link clicks.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
        URLSpan[] spans = builder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : spans) {
            makeLinkClickable(builder, span, colorRes, listener);
        }
        return builder;
    }

    public static void openPrivacyPolicy() {
        // Same routing as openUserAgreement, with the policy path appended to apiBaseUrl.
        Intent intent = new Intent(getCurrentActivity(), NormalWebViewActivity.class);
        Bundle bundle = new Bundle();
        String suffix = (!userType.equals("1") && !userType.equals("3") && !userType.equals("7") || !"".equals(getChannel())) && !"vivo".equals(getChannel())
                ? "" : "";
        if (userType.equals("1001")) {
            bundle.putString("webUrl", "");
        } else {
            bundle.putString("webUrl", apiBaseUrl + "" + IdEncoder.encode(appId) + suffix);
        }
        bundle.putString("title", "");
        intent.putExtras(bundle);
        getCurrentActivity().startActivity(intent);
    }

    public static void putJsonAndPost(JSONObject object, String key, String value) {
        // Adds the pair, then posts the whole JSON object as the summary of event 100051 with fun
        // 10003; a failed put aborts before posting.
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            SuperBean bean = new SuperBean();
            bean.fun = 10003;
            bean.summary = object.toString();
            postEvent(100051, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(String s){
        // Short toast on the main thread through the application context.
        showToastOnMain(app,s);
    }

    public static CharSequence parseHtmlLinksBlue(String html, OnCommonListener listener) {
        // Link color fixed to R.color.blue.
        return parseHtmlLinks(html, R.color.blue, listener);
    }

    public static boolean openUniWebView(Intent intent, Bundle bundle) {
        intent.putExtras(bundle);
        // Whatever the count, the target is UniWebView2Activity; the caller's bundle is attached
        // first, and the result is always true.
        if (countUniWebViews() == 0) {
            intent.setClass(ActivityStack.getInstance().currentActivity(), UniWebView2Activity.class);
        } else {
            intent.setClass(ActivityStack.getInstance().currentActivity(), UniWebView2Activity.class);
        }
        ActivityStack.getInstance().currentActivity().startActivity(intent);
        return true;
    }

    public static void postSummaryEvent(int fun, String summary) {
        // Same event code 100051 as putJsonAndPost, with the caller's fun and summary.
        SuperBean bean = new SuperBean();
        bean.fun = fun;
        bean.summary = summary;
        postEvent(100051, bean);
    }

    public static void debugToast(Context context, String msg) {
        // Debug-only variant of showToastOnMain.
        if (BaseApplication.isDebug) {
            showToastOnMain(context, msg);
        }
    }

    public static int getColor(int colorRes) {
        // Uses the deprecated Resources.getColor, which takes no theme.
        return BaseApplication.instance.getResources().getColor(colorRes);
    }

    public static boolean openUniWeb(Bundle bundle) {
        // Starts the uni web view with a fresh intent carrying only the bundle.
        return openUniWebView(new Intent(), bundle);
    }

    public static View loadImageRes(ImageView view, int resId) {
        // Loads a drawable resource through Glide with the application context, so the request is
        // not tied to any activity's lifecycle.
        Glide.with(app).load(resId).into(view);
        return view;
    }

    public static void showDebugMessage(String msg) {
        // Debug-only message; release builds stay silent.
        if (BaseApplication.isDebug) {
            showToastOnMain(app, msg);
        }
    }

    public static List getJoinedGroups() {
        // Reads the stored group list and converts each item into a SuperBean; a missing list
        // gives an empty result.
        ResultBean bean = (ResultBean) ObjectStore.get(BaseApplication.instance, "", ResultBean.class);
        List<SuperBean> list = new ArrayList<>();
        if (bean != null && bean.getDataList() != null) {
            for (int i = 0; i < bean.getDataList().size(); i++) {
                list.add((SuperBean) convert(bean.getDataList().get(i), SuperBean.class));
            }
        }
        return list;
    }

    public static void openMarket(String packageName) {
        try {
            String fallback = "";
            String secondTarget = "com.sample.apptwo";
            String firstTarget = "com.sample.appone";
            // The package name is first adjusted for device brand, then chosen between the
            // alternates, and finally used in a market details URI.
            if ("com.sample.appone".equals(packageName) && DeviceUtils.getDeviceBrand().indexOf("vivo") > -1) {
                packageName = packageName + "";
            }
            if ("com.sample.apptwo".equals(packageName) && DeviceUtils.getDeviceBrand().indexOf("vivo") > -1) {
                packageName = packageName + "";
            }
            if ("com.sample.appthree".equals(packageName) && DeviceUtils.getDeviceBrand().indexOf("vivo") > -1) {
                packageName = packageName + "";
            }
            if (!"com.sample.appone.alt".equals(packageName) || DeviceUtils.getDeviceBrand().indexOf("vivo") > -1) {
                firstTarget = packageName;
            }
            if (!"com.sample.apptwo.alt".equals(firstTarget) || DeviceUtils.getDeviceBrand().indexOf("vivo") > -1) {
                secondTarget = firstTarget;
            }
            String marketUrl = "market://details?id="
                    + (!"".equals(secondTarget) || DeviceUtils.getDeviceBrand().indexOf("vivo") > -1 ? secondTarget : fallback);
            Intent intent = new Intent("android.intent.action.VIEW");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required because the activity is started
            // from the application context.
            intent.addFlags(268435456);
            intent.setData(Uri.parse(marketUrl));
            BaseApplication.instance.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no market app being installed, is logged through ta.f_2.b and
            // shown as a message.
            ta.f_2.b(e);
            showMessage("");
        }
    }

    public static View loadImageFitXY(ImageView iv, String s, Context context) {
        // The resolved URL is stored in the view's tag before loading, so the completion callback
        // can tell whether the view was reused for another image.
        String url = resolveImageUrl(s);
        iv.setTag(R.id.imageloader_uri, url);
        DiskCacheStrategy strategy;
        // A path whose characters 1 to 7 read "storage", such as "/storage/emulated/0/a.jpg", is a
        // local file and skips the disk cache; remote URLs cache the decoded resource.
        if (!StringUtils.isEmpty(url) && url.length() >= 9) {
            if (url.substring(1, 8).equals("storage")) {
                strategy = DiskCacheStrategy.NONE;
            } else {
                strategy = DiskCacheStrategy.RESOURCE;
            }
        } else {
            strategy = DiskCacheStrategy.RESOURCE;
        }
        try {
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception e) {}
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(strategy);
        Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load shows the plain background drawable instead.
                Glide.with(context).load(R.drawable.backgroud_color).into(iv);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                //加载完成后若还是同一地址，再带占位图加载一次
                if (iv.getTag(R.id.imageloader_uri).equals(url)) {
                    RequestOptions reloadOptions = new RequestOptions();
                    reloadOptions.diskCacheStrategy(strategy);
                    reloadOptions.placeholder(R.drawable.backgroud_color);
                    Glide.with(context).load(url).apply(reloadOptions).into(iv);
                }
            }
        });
        return iv;
    }

    public final static void logDebug(String str) {
        // Debug-level log under the same "mama" tag as logVerbose.
        Log.d("mama", str);
    }

    public static DActivity getCurrentActivity() {
        // The cast assumes the top activity is a DActivity; any other activity type throws
        // ClassCastException.
        return (DActivity) ActivityStack.getInstance().currentActivity();
    }

    public static void openFrameDetail(SuperBean bean) {
        Intent intent = ItemClickHelper.setTarget(new Intent(), ItemClickHelper.FRAME_TARGET);
        // NEW_TASK is needed because the start uses the application context; the bundle tells the
        // frame screen which page to show.
        intent.setFlags(268435456);
        Bundle bundle = new Bundle();
        bundle.putInt("Frame_Key", 200502);
        bundle.putString("", bean.getmId());
        intent.putExtras(bundle);
        intent.setFlags(268435456);
        BaseApplication.instance.startActivity(intent);
    }

    public static void loadImage(ImageView view, String url) {
        // Loads with the FIT_XY path and the application context.
        loadImageFitXY(view, url, app);
    }

    public static void bindLunBoClick(SmartViewHolder holder, LunBoItemBean bean) {
        // Binds the banner click with an empty bundle.
        bindLunBoClickWithBundle(holder, bean, new Bundle());
    }

    public static TipConfig getAlbumTips() {
        // Prompt texts used by the picker's permission dialogs: plain keys for the album prompt,
        // s-prefixed keys for the camera prompt.
        TipConfig tips = new TipConfig();
        tips.put("title", "\u6253\u5f00\u76f8\u518c\u63d0\u9192");
        tips.put("content",
                "\u8be5\u529f\u80fd\uff0c\u9700\u8981\u4f7f\u7528\u4f60\u7684\u76f8\u518c\u529f\u80fd\u624d\u80fd\u9009\u62e9\u5934\u50cf\uff0c\u4f60\u53ef\u4ee5\u81ea\u4e3b\u9009\u62e9\u6253\u5f00\u76f8\u518c\u6743\u9650");
        tips.put("confirmStr", "");
        tips.put("cancelStr", "");
        tips.put("stitle", "\u6253\u5f00\u76f8\u673a\u7684\u63d0\u9192");
        tips.put("scontent",
                "\u8be5\u529f\u80fd\uff0c\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650,\u4f60\u53ef\u4ee5\u81ea\u4e3b\u9009\u62e9\u6253\u5f00\u76f8\u5173\u6743\u9650");
        tips.put("sconfirmStr", "");
        tips.put("scancelStr", "");
        return tips;
    }

    public static boolean hasAdSdk() {
        // buildConfigBean must already be loaded, or this throws a NullPointerException.
        BuildConfigBean config = BaseApplication.buildConfigBean;
        return config.hasBaiqingteng || config.hasChuanshanjia || config.hasGuangdiantong;
    }

    public static ImageView tintImage(View view, int colorRes) {
        // The view must be an ImageView; the tint replaces any earlier tint list.
        ImageView imageView = (ImageView) view;
        imageView.setImageTintList(ColorStateList.valueOf(BaseApplication.instance.getResources().getColor(colorRes)));
        return imageView;
    }

    public static void bindLunBoClickWithBundle(SmartViewHolder holder, LunBoItemBean model, Bundle bundle) {
        // Without a holder the click action runs at once instead of being bound to a view.
        if (holder == null) {
            handleLunBoClick(holder, model, bundle);
            return;
        }
        holder.findView(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrStatic.handleLunBoClick(holder, model, bundle);
            }
        });
    }

    public static void getDownloadInfo(DownFile downFile, DActivity dActivity) {
        // Asks the server for the real download data of an item, then registers the task with
        // addDownloadTask.
        RequestParams params = buildRequestParams(apiBaseUrl + "/downFile");
        params.addQueryStringParameter("", downFile.getMid());
        params.addQueryStringParameter("detailType", downFile.getDetailType());
        params.addQueryStringParameter("", "" + downFile.getFun());
        requestWithCache(params, new XCallBack() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TrStatic.showMessage("\u83b7\u5f97\u4e0b\u8f7d\u5730\u5740\u51fa\u9519\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
            }

            @Override
            public void onSuccess(String result, int type) {
                // Only the network result (type 2) starts a download, so a cached replay cannot
                // create a task from stale data.
                if (type == 2) {
                    DownFile data = JsonParser.parse(result, DownFile.class).getData();
                    // The server answers with a placeholder port 9999, which is swapped for the
                    // local HTTP server port.
                    data.setUrl(data.getUrl().replace("9999", "" + BaseApplication.services.httpPort));
                    try {
                        // Only the parse matters here: a size that is not a number is reported and
                        // cleared before the task is created.
                        if (!StringUtils.isEmpty(data.getFileSize())) {
                            TrStatic.formatFileSize(Long.parseLong(data.getFileSize()));
                        }
                    } catch (Exception e) {
                        TrStatic.reportError("",
                                "downFile.getFileSize_getDownInfo()" + data.getFileSize() + "" + data.getMid()
                                + "" + downFile.getFun(), e);
                        data.setFileSize(null);
                    }
                    TrStatic.addDownloadTask(data, dActivity);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    public static boolean checkJoinedGroup(boolean showDialog) {
        // "-1" from getFirstGroupId means no joined group; the dialog is optional, but the result
        // is false either way.
        if (getFirstGroupId().equals("-1")) {
            if (showDialog) {
                new ca.a_2.a_3(ActivityStack.getInstance().currentActivity())
                        .h("\u4f60\u8fd8\u6ca1\u6709\u52a0\u5165\u4efb\u4f55\u6751\u5e84",
                        "\u662f\u5426\u52a0\u5165\u6751\u5e84\uff1f\u52a0\u5165\u6751\u5e84\u540e\u624d\u80fd\u53d1\u5e03\u5185\u5bb9\u3002",
                        "", "", new fa.c_2() {
                    @Override
                    public void onConfirm() {
                        // Confirming posts event 10014 after 200 ms, after the dialog has closed.
                        x.task().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TrStatic.postEventCode(10014);
                            }
                        }, 200L);
                    }
                }, new fa.a_2() {
                    @Override
                    public void onCancel() {
                        x.task().postDelayed(new Runnable() {
                            @Override
                            public void run() {}
                        }, 200L);
                    }
                }, false).G();
            }
            return false;
        }
        return true;
    }

    public static void makeLinkClickable(SpannableStringBuilder builder, URLSpan urlSpan, int colorRes, OnCommonListener onCommonListener) {
        // A ClickableSpan is laid over exactly the URLSpan's range and flags, so the new behavior
        // and color cover the same characters.
        int spanStart = builder.getSpanStart(urlSpan);
        int spanEnd = builder.getSpanEnd(urlSpan);
        int spanFlags = builder.getSpanFlags(urlSpan);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = urlSpan.getURL();
                // The listener receives the URL in CommonResult.value; without a listener the URL
                // is only shown and printed.
                if (onCommonListener != null) {
                    CommonResult commonResult = new CommonResult();
                    commonResult.setValue(url);
                    onCommonListener.callback(commonResult);
                } else {
                    TrStatic.showToast(url);
                    System.out.println(url);
                }
            }
        }, spanStart, spanEnd, spanFlags);
        // The link color is resolved now, so later theme changes do not recolor existing text.
        builder.setSpan(new ForegroundColorSpan(BaseApplication.instance.getResources().getColor(colorRes)), spanStart, spanEnd,
                spanFlags);
    }

    public static void handleLunBoClick(SmartViewHolder holder, LunBoItemBean bean, Bundle bundle) {
        // A null bundle is replaced, so the extras loop below can always write into it.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The current activity is finished before the target is launched.
        if (bean.isFinish()) {
            ActivityStack.getInstance().currentActivity().finish();
        }
        if (bean.getContentType().equals("video")) {
            // Video banners carry a RemenBean JSON, which goes to the application's media player.
            ResultBean result = JsonParser.parseWithCheck(bean.getResultJson(), RemenBean.class, false);
            BaseApplication.instance.mediaPlayer.j((RemenBean) result.getData());
        }
        if (bean.getContentType().equals("other") || bean.getContentType().equals("ForFrameActivity")
                || bean.getContentType().equals("UniWebView") || bean.getContentType().equals("MUniWebView")) {
            // Navigation banners carry an UmengMsg JSON: its activity name is used for "other",
            // and its bundle map supplies the extras.
            String bundleExtra = bean.getBundleExtra();
            try {
                ResultBean result = JsonParser.parseWithCheck(bundleExtra, UmengMsg.class, false);
                Intent intent;
                if (bean.getContentType().equals("other")) {
                    intent = new Intent(app, Class.forName(((UmengMsg) result.getData()).getActivity()));
                } else {
                    intent = null;
                }
                if (bean.getContentType().equals("ForFrameActivity")) {
                    // ForFrameActivity, UniWebView and MUniWebView replace the intent; all use
                    // NEW_TASK because they start from the application context.
                    intent = ItemClickHelper.setTarget(new Intent(), ItemClickHelper.FRAME_TARGET);
                    intent.setFlags(268435456);
                }
                if (bean.getContentType().equals("UniWebView")) {
                    intent = new Intent();
                    intent.setFlags(268435456);
                }
                if (bean.getContentType().equals("MUniWebView")) {
                    intent = new Intent();
                    intent.setFlags(268435456);
                }
                //按key后缀区分参数类型
                for (Object item : ((UmengMsg) result.getData()).getBundle().entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (String.valueOf(entry.getKey()).indexOf("_int") > -1) {
                        bundle.putInt(String.valueOf(entry.getKey()).replace("_int", ""),
                                Integer.parseInt(entry.getValue().toString()));
                        continue;
                    }
                    if (String.valueOf(entry.getKey()).indexOf("_boolean") > -1) {
                        bundle.putBoolean(String.valueOf(entry.getKey()).replace("_boolean", ""),
                                (Boolean) entry.getValue());
                        continue;
                    }
                    bundle.putString(String.valueOf(entry.getKey()), entry.getValue().toString());
                }
                // UniWebView and MUniWebView have their own launchers; all other types start the
                // prepared intent.
                if (bean.getContentType().equals("UniWebView")) {
                    openUniWebView(intent, bundle);
                } else if (bean.getContentType().equals("MUniWebView")) {
                    ItemClickHelper.openMUniWebView(bundle);
                } else {
                    intent.putExtras(bundle);
                    intent.setFlags(268435456);
                    BaseApplication.instance.startActivity(intent);
                }
            } catch (Exception e) {
                // Any failure (a bad JSON, an unknown class, a wrong value type) shows a message
                // and is logged.
                showMessage("");
                ta.f_2.d("error->\u770b log.d" + e.toString());
                Log.e("YourTag", "", e);
                e.printStackTrace();
                ta.f_2.b(e);
            }
        }
        if (bean.getContentType().equals("toOutWeb")) {
            // External links open in the system browser through openInBrowser.
            openInBrowser(bean.getUrl());
        }
    }

    public static String getFileExtension(String url) {
        try {
            Matcher matcher = Pattern.compile("").matcher(url);
            // The extension is the text after the first dot of the last path segment:
            // "a/b/clip.mp4" gives "mp4" and "x/archive.tar.gz" gives "tar". A name without a dot
            // throws and returns an empty string.
            String[] parts = url.toString().split("/");
            String last = parts[parts.length - 1];
            if (matcher.find()) {
                return last.split("\\?")[0].split("\\.")[1];
            }
            return last.split("\\.")[1];
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isRecommendEnabled() {
        // The switch counts as on while its cache key is unset; showRecomendDialog turns it back
        // on by removing the key.
        if (StringUtils.isEmpty(getCacheData("CacheKey_Recommend_Switch_1005"))) {
            return true;
        }
        return false;
    }

    public static void loadImageDefault(ImageView view, String url) {
        // Uses the background color drawable as placeholder.
        loadImageWithPlaceholder(view, url, R.drawable.backgroud_color);
    }

    public static String toJson(Object o) {
        // Plain Gson serialization, matching the reads in getCacheDataList.
        return new Gson().toJson(o);
    }

    public static String downloadAdFile(String url) {
        // Ad files are stored under a hash of their URL plus the extension, so repeated requests
        // for the same URL reuse the file.
        String path = downVideoAdDir + HashUtils.hash(url) + (StringUtils.isNotEmpty(getFileExtension(url)) ? "." + getFileExtension(url) : "");
        if (new File(path).exists()) {
            return path;
        }
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(path);
        params.setAutoRename(false);
        try {
            // Synchronous xUtils download that blocks the calling thread; a failure shows a
            // message and returns null.
            x.http().getSync(params, File.class);
            return path;
        } catch (Throwable e) {
            showMessage("\u68c0\u67e5\u4e00\u4e0b\u662f\u5426\u653e\u5728\u540e\u53f0\u83b7\u53d6\u56fe\u7247");
            return null;
        }
    }

    public static boolean checkLoggedIn(boolean isGoToLogin) {

        // Each failure path opens the login chooser for result code 1 when asked: an exception
        // while reading, no stored user, or a user without uuid.
        UserInfo nowUser=null;
        try{
            nowUser=(UserInfo) ObjectStore.get(ActivityStack.getInstance().currentActivity(),"userinfo", UserInfo.class);
        } catch (Exception e) {
            if(isGoToLogin){
                Intent intent=new Intent();
                intent.setClass(ActivityStack.getInstance().currentActivity(), ChooseLoginActivity.class);
                ActivityStack.getInstance().currentActivity().startActivityForResult(intent,1);
                ActivityStack.getInstance().currentActivity().overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_in);
            }
            return false;
        }
        if(nowUser==null){
            if(isGoToLogin){
                Intent intent=new Intent();
                intent.setClass(ActivityStack.getInstance().currentActivity(), ChooseLoginActivity.class);
                ActivityStack.getInstance().currentActivity().startActivityForResult(intent,1);
                ActivityStack.getInstance().currentActivity().overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_in);
            }
            return false;
        }
        if(nowUser.getUuid()==null){
            if(isGoToLogin){
                Intent intent=new Intent();
                intent.setClass(ActivityStack.getInstance().currentActivity(), ChooseLoginActivity.class);
                ActivityStack.getInstance().currentActivity().startActivityForResult(intent,1);
                ActivityStack.getInstance().currentActivity().overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_in);
            }
            return false;
        }

        // A stored user with a uuid counts as logged in.
        return  true;
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholder) {
        try {
            url = resolveImageUrl(url);
            view.setTag(R.id.imageloader_uri, url);
            // Same cache rule as loadImageFitXY, but the image goes straight into the view with
            // the given placeholder.
            DiskCacheStrategy strategy = !StringUtils.isEmpty(url) && url.length() >= 9 ? url.substring(1, 8).equals("storage") ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE
                    : DiskCacheStrategy.RESOURCE;
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(strategy);
            options.placeholder(placeholder);
            Glide.with(app).load(url).apply(options).into(view);
        } catch (Exception e) {
            // Load errors are reported with the URL instead of thrown.
            reportError("" + url, "Static", e);
        }
    }

    public static boolean jsonEquals(Object first, Object second) {
        // Two objects are equal when their fastjson strings match exactly.
        return JSON.toJSONString(first).equals(JSON.toJSONString(second));
    }

    public static long getFileSize(File file) {
        long size = 0L;
        if (file.exists()) {
            // available() on a fresh FileInputStream is used as the size; a missing file logs an
            // error and gives 0.
            try (FileInputStream stream = new FileInputStream(file)) {
                return stream.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("\u83b7\u53d6\u6587\u4ef6\u5927\u5c0f", "");
        }
        return size;
    }

    public static void loadImageResource(ImageView view, int resId) {
        // Same as loadImageRes without returning the view.
        Glide.with(app).load(resId).into(view);
    }

    public static void enableUmengLog() {
        // Turns on the analytics SDK's log output.
        UMConfigure.setLogEnabled(true);
    }

    public static void addKeyValueTextView(ViewGroup group, String key, String value) {
        Context context = group.getContext();
        TextView view = new TextView(context);
        // The key is shown in one color and the value from one character after the key to the end
        // in another; a click logs the value.
        String text = key + "" + value;
        SpannableString string = new SpannableString(text);
        string.setSpan(new ForegroundColorSpan(-16776961), 0, key.length(), 0);
        int valueStart = key.length() + 1;
        string.setSpan(new ForegroundColorSpan(-65536), valueStart, text.length(), 0);
        view.setText(string);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                Log.d("addKeyValueTextView", value);
            }
        });
        group.addView(view);
    }

    public static int getInstalledDays() {
        int days = 0;
        try {
            // firstLoginTime is in seconds and is moved back one day, so the first day counts as
            // 1: installed at 1,000,000 and now 1,003,600 gives (3,600 + 86,400) / 86,400 = 1. A
            // missing or bad value leaves 0.
            Integer firstTime = Integer.parseInt(BaseApplication.cacheManager.b("firstLoginTime")) - 86400;
            days = (Integer.parseInt("" + System.currentTimeMillis() / 1000L) - firstTime) / 60 / 60 / 24;
        } catch (Exception e) {}
        return days;
    }

    public static void init(BaseApplication application, String baseUrl, String apiBaseUrl, String appId, String marketName,
            String appPackage, String flavorName, String userType, String extraFlavor, String extraValue, String extraKey) {
        // Must run before any other helper; it sets the application, URLs and identity, and
        // derives webHost and sideBaseUrl from the passed URLs.
        app = application;
        TrStatic.extraFlavor = extraFlavor;
        TrStatic.extraValue = extraValue;
        TrStatic.extraKey = extraKey;
        TrStatic.baseUrl = baseUrl;
        webHost = baseUrl.replace("/appapi", "");
        TrStatic.apiBaseUrl = apiBaseUrl;
        sideBaseUrl = apiBaseUrl.replace("api", "").replace("1024", "9001");
        TrStatic.appId = appId;
        TrStatic.marketName = marketName;
        TrStatic.appPackage = appPackage;
        // Full class names of services and screens in the host app are built from its package
        // name.
        categoryClassName = TrStatic.appPackage + ".category";
        musicServiceClassName = TrStatic.appPackage + ".service.MusicService";
        locationServiceClassName = TrStatic.appPackage + ".service.BDLocationService";
        TrStatic.flavorName = flavorName;
        TrStatic.userType = userType;
        // All storage directories are recomputed from the real storage root; the fields'
        // class-load values were based on an empty cacheDir.
        cacheDir = StorageUtils.getRootPath(app) + "/cache";
        innerCacheDir = StorageUtils.getRootPath(app) + "/cache";
        videoCacheDir = innerCacheDir + "/videop";
        epubDir = cacheDir + "/epub";
        bookDir = cacheDir + "/book/";
        downEpubDir = cacheDir + "/downepub";
        downVideoDir = cacheDir + "/downvideo/";
        gameDir = cacheDir + "/game/";
        downVideoAdDir = cacheDir + "/downvideoAd/";
        rootDir = cacheDir + "";
        downMp3Dir = cacheDir + "/downmp3/";
        launchCleanDir = cacheDir + "/qidongshanchu/";
        // The appId prefix is added to the current value, so a second init call would prefix it
        // twice.
        squareImgDir = TrStatic.appId + "/" + squareImgDir;
        squareVideoDir = TrStatic.appId + "/" + squareVideoDir;
    }

    /**
     * The app's start configuration. The content server's address is the setting (system property) "mama.server",
     * this machine's loopback when unset.
     */
    public static void initConfig(BaseApplication application, String appId, String appKey, String channel, String appType,
            String packageName, String appName, String marketName, String appVersion, String extraKey, String extraSecret) {
        // initConfig's arguments do not map one-to-one to init: appName becomes flavorName,
        // appType becomes userType, appVersion becomes extraFlavor and extraSecret becomes
        // extraValue.
        String server = System.getProperty("mama.server", "http://127.0.0.1:8300");
        init(application, server + "/appapi", server, appId, marketName, packageName, appName, appType, appVersion,
                extraSecret, extraKey);
    }

    public static TextView setTextSafe(View view, String text) {
        // Null or empty text is replaced, so setText never receives null.
        String value = StringUtils.isEmpty(text) ? "" : text;
        TextView textView = (TextView) view;
        textView.setText(value);
        return textView;
    }

    public static RequestParams addLaunchParams(String url, RequestParams params) {
        // Every request carries the installed-day count; the two video list endpoints also ask for
        // video URLs while the app is younger than 3 days.
        int days = getInstalledDays();
        params.addQueryStringParameter("", days);
        if ((url.indexOf("/getHaokanList") > -1 || url.indexOf("/newGcwVideoList") > -1) && days < 3) {
            params.addQueryStringParameter("requireVideoUrl", Boolean.TRUE);
        }
        return params;
    }

    public static String buildUploadPath(String dir, String name) {
        // The path ends in a random UUID, so uploads with the same dir and name never overwrite
        // each other, for example "avatar/u1/<uuid>".
        return dir + "/" + name + "/" + UUID.randomUUID();
    }

    public static void onActivityStart(String activityName) {
        // Only BeginActivity triggers mediaPlayer.c(); all other names are ignored.
        if ("BeginActivity".equals(activityName)) {
            BaseApplication.instance.mediaPlayer.c();
        }
    }

    public static TextView setTextColorRes(TextView view, int colorRes) {
        // Deprecated getColor without theme, like getColor.
        view.setTextColor(BaseApplication.instance.getResources().getColor(colorRes));
        return view;
    }

    public static String getImageUrl(String url) {
        // Alias of resolveImageUrl.
        return resolveImageUrl(url);
    }

    public static long getDirSize(File dir) {
        long size = 0L;
        try {
            // Recursively sums file lengths; listFiles returns null for files and unreadable
            // directories, the exception is caught, and the sum gathered so far is returned.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                size += files[i].isDirectory() ? getDirSize(files[i]) : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void setAgreementText(TextView view) {
        SpannableString string = new SpannableString("\u5df2\u9605\u8bfb\u5e76\u540c\u610f  \u300a\u7528\u6237\u534f\u8bae\u300b  \u548c  \u300a\u9690\u79c1\u653f\u7b56\u300b");
        // The character ranges must match the literal: 8 to 14 is the user agreement title and 19
        // to 25 the privacy title. Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, and both titles are drawn
        // at 18 dp.
        string.setSpan(new ForegroundColorSpan(getColor(R.color.blue)), 8, 14, 34);
        string.setSpan(new ForegroundColorSpan(getColor(R.color.blue)), 19, 25, 34);
        string.setSpan(new AbsoluteSizeSpan(18, true), 8, 14, 34);
        string.setSpan(new AbsoluteSizeSpan(18, true), 19, 25, 34);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TrStatic.openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(false);
            }
        }, 8, 14, 34);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TrStatic.openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(false);
            }
        }, 19, 25, 34);
        // A transparent highlight hides the tap flash, and LinkMovementMethod is required for
        // ClickableSpan clicks to fire.
        view.setHighlightColor(0);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(string);
    }

    public static String getSignatureSha1(Context context) {
        try {
            // Flag 64 is GET_SIGNATURES; only the first signature is hashed.
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures[0]
                    .toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuffer buffer = new StringBuffer();
            // Each byte becomes two uppercase hex digits followed by a colon, so bytes 0x0A and
            // 0xFF give "0A:FF:", and the last colon is cut off. Failures return null.
            for (int i = 0; i < digest.length; i++) {
                String hex = Integer.toHexString(digest[i] & 0xff).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(hex);
                buffer.append(":");
            }
            String result = buffer.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void onEvent(String eventId, String value) {
        // Sends a custom analytics event with one attribute named "value".
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        MobclickAgent.onEventObject(BaseApplication.instance, eventId, map);
    }

    public static Map getHeaders() {
        // Same headers as getWebHeaders.
        return getWebHeaders();
    }

    public static void initAppConfig(BaseApplication application, Context context) {
        BaseApplication.testText = "\u6211\u6539\u53d8\u4e86\u6d4b\u8bd5\u54e6\uff0c\u6211\u662f\u6d4b\u8bd5\u7684\u7238\u7238";
        // The session id hashes the start time with the install id; launch traffic and time are
        // the baselines later used by uploadOnlineStats.
        BaseApplication.sessionId = HashUtils.hash(System.currentTimeMillis() + InstallIdUtils.getInstallId(context));
        BaseApplication.launchTraffic = getTrafficBytes();
        BaseApplication.launchTime = getCurrentTimeSeconds();
        AppConfig config = (AppConfig) ObjectStore.get(context, "appConfig", AppConfig.class);
        application.appConfig = config;
        // launchType 1 is a first start (no stored config), 2 a start after a version change, 3 a
        // normal start; the version list grows only on types 1 and 2.
        if (config == null) {
            ta.f_2.b("");
            BaseApplication.launchType = 1;
            application.appConfig = new AppConfig();
            application.appConfig.getVersionCodeList().add(Integer.parseInt(getVersionCode(context)));
            ObjectStore.put(context, "appConfig", application.appConfig);
        } else if (config.getVersionCodeList().get(application.appConfig.getVersionCodeList().size() - 1)
                != Integer.parseInt(getVersionCode(context))) {
            ta.f_2.b("");
            BaseApplication.launchType = 2;
            application.appConfig.getVersionCodeList().add(Integer.parseInt(getVersionCode(context)));
            ObjectStore.put(context, "appConfig", application.appConfig);
        } else {
            BaseApplication.launchType = 3;
            ta.f_2.b("");
        }
        // isNewDay is set when the stored day is unset or older than today, and the stored day is
        // then moved to today.
        if (application.appConfig.getDayTime() == 0 || application.appConfig.getDayTime() < getToday()) {
            application.appConfig.setDayTime(getToday());
            ObjectStore.put(context, "appConfig", application.appConfig);
            BaseApplication.isNewDay = true;
        }
    }

    public static void showSharePopup(ShareInfo shareInfo) {
        if (shareInfo==null){
            showToast("shareInof \u4e3a\u7a7a");
        }
        // The previous share popup is passed to m() before a new one replaces the field.
        if (currentPopup != null) {
            currentPopup.m();
        }

        currentPopup = new ca.a_2.a_3(ActivityStack.getInstance().currentActivity())
                .u(false)
                .q(true)
                .t(true)
                .j(new ShareMenuPopup(ActivityStack.getInstance().currentActivity(),
                        shareInfo))
                .G();

    }

    public static void uploadOnlineStats() {
        try {
            // Sends usage since the last baseline: traffic and time deltas, so launchTime 1,000
            // and now 1,600 give an onlineTime of 600 seconds. Any saved tongjiBean is then
            // cleared.
            RequestParams params = buildRequestParams(TrStatic.apiBaseUrl + "/appTongji");
            params.addQueryStringParameter("", "" + BaseApplication.launchType);
            params.addQueryStringParameter("deviceToken", BaseApplication.deviceToken);
            params.addQueryStringParameter("", "" + getTrafficBytes());
            params.addQueryStringParameter("", BaseApplication.sessionId);
            params.addQueryStringParameter("l_online", "" + (getTrafficBytes() - BaseApplication.launchTraffic));
            params.addQueryStringParameter("onlineTime", "" + (getCurrentTimeSeconds().intValue() - BaseApplication.launchTime));
            params.addQueryStringParameter("", "3");
            requestWithCache(params, null);
            ObjectStore.put(app, "tongjiBean", null);
        } catch (Exception e) {
            ta.f_2.b("" + e);
        }
    }

    public static Long getTrafficBytes() {
        // A uid of -1 means the traffic could not be read, and 0 is returned.
        Long bytes = 0L;
        int uid = TrafficStatsUtils.getUid(app);
        return uid != -1 ? Long.valueOf(TrafficStatsUtils.getTotalBytes(uid)) : bytes;
    }

    public static Toolbar setupToolbar(AppCompatActivity activity, int toolbarId, boolean showBack, CharSequence title) {
        // Throws when the layout has no toolbar with that id; the back arrow and title are set
        // only when showBack is true and an action bar exists.
        Toolbar toolbar = activity.findViewById(toolbarId);
        if (toolbar == null) {
            throw new IllegalStateException("The subclass of ToolbarActivity must contain a toolbar.");
        }
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null && showBack) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            if (title != null) {
                supportActionBar.setTitle(title);
            } else {
                // A null title hides the title instead of showing the app label.
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onBackPressed();
                }
            });
        }
        return toolbar;
    }

    public static void showImageViewer(List photoList, int position, ImageView view, RecyclerView recyclerView) {
        // photoList must not be empty, since the first photo decides preview-only mode; the source
        // view is set only when given.
        CustomImageViewerPopup viewerPopup = new CustomImageViewerPopup(ActivityStack.getInstance().currentActivity());
        viewerPopup.b0(photoList);
        if (view != null) {
            viewerPopup.S(view, position);
        }
        viewerPopup.setJustPreview(((Photo) photoList.get(0)).isJustPreview());
        viewerPopup.U(new PopupImageLoader());
        viewerPopup.N(false);
        viewerPopup.O(false);
        viewerPopup.setOnUpdateBackViewListener(new CustomImageViewerPopup.OnUpdateBackViewListener() {
            @Override
            public void delPhoto(Photo photo, int index) {}

            public void updatePosition(@NonNull ImageViewerPopupView popupView, int index) {}
        });
        viewerPopup.T(new fa.f_2() {
            @Override
            public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int index) {
                if (photoList.size() == 0) {
                    popupView.X(null);
                } else {
                    // The list position is mapped to the RecyclerView child at the same index,
                    // which lines up only while that item is laid out.
                    if (recyclerView != null && recyclerView.getChildCount() > 0) {
                        popupView.X((ImageView) recyclerView.getChildAt(index));
                        viewerPopup.d0(popupView, index);
                    }
                }
            }
        });
        new ca.a_2.a_3(ActivityStack.getInstance().currentActivity()).j(viewerPopup).G();
    }

    public static void uploadSavedStats() {
        // Sends the statistics saved as tongjiBean and then clears them; when none is stored,
        // nothing is sent.
        TongjiBean bean = (TongjiBean) ObjectStore.get(app, "tongjiBean", TongjiBean.class);
        if (bean == null) {
            ta.f_2.b("\u4e0a\u6b21\u4fdd\u5b58\u6210\u529f");
        } else {
            try {
                RequestParams params = buildRequestParams(TrStatic.apiBaseUrl + "/appTongji");
                params.addQueryStringParameter("", "" + bean.getI());
                params.addQueryStringParameter("deviceToken", bean.getDeviceToken());
                params.addQueryStringParameter("", bean.getL());
                params.addQueryStringParameter("", bean.getO());
                params.addQueryStringParameter("l_online", "" + bean.getL_online());
                params.addQueryStringParameter("onlineTime", "" + bean.getOnlineTime());
                params.addQueryStringParameter("", "3");
                requestWithCache(params, null);
                ObjectStore.put(app, "tongjiBean", null);
            } catch (Exception e) {
                ta.f_2.b("" + e);
            }
        }
    }

    public static LoadingPopupView createLoadingPopup(Activity activity) {
        // Builds the loading popup with the false flag passed to p.
        return new ca.a_2.a_3(activity).p(Boolean.FALSE).k();
    }

    public static void showReportDialog(Context context, String mId, Integer fun, Integer discussType, String toUuid) {
        // The report reason is the chosen item's text, and the report goes to /insertReport with
        // the target's ids.
        String[] selectItems = new String[]{"",
                "", "", "",
                "", "", "",
                ""};
        new y4.a_2(context, selectItems, new y4.a_2.f_2() {
            @Override
            public void onSelect(int selection) {
                RequestParams params = TrStatic.buildRequestParams(TrStatic.apiBaseUrl + "/insertReport");
                params.addQueryStringParameter("typeName", selectItems[selection]);
                params.addQueryStringParameter("", "" + mId);
                params.addQueryStringParameter("", "" + String.valueOf(fun));
                params.addQueryStringParameter("discussType", "" + String.valueOf(discussType));
                params.addQueryStringParameter("toUuid", "" + toUuid);
                TrStatic.requestWithCache(params, new XCallBack() {
                    @Override
                    public void onSuccess(String result, int type) {
                        // The block-user choice gets its own success toast.
                        if (selectItems[selection].equals("")) {
                            TrStatic.showToast("\u5c4f\u853d\u8be5\u7528\u6237\u6210\u529f\uff0c\u5237\u4e0b\u540e\u4e0d\u5728\u663e\u793a\u8be5\u7528\u6237\u53d1\u5e03\u7684\u5185\u5bb9");
                        } else {
                            TrStatic.showToast("");
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {}

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {}

                    @Override
                    public void onFinished() {}
                });
            }
        }).show();
    }

    public static void showServerDialog(Dialog dialogData) {
        // The dialog's cancel behavior and texts come from the server; only dialogType 2002 acts
        // on confirm.
        ConfirmPopupView view = new ca.a_2.a_3(ActivityStack.getInstance().currentActivity())
                .p(dialogData.isCanceledOnTouchOutside()).o(dialogData.isCanceleable())
                .h(dialogData.getTitle(), dialogData.getMessage(), dialogData.getNegativeButton(),
                dialogData.getPositiveButton(), new fa.c_2() {
            @Override
            public void onConfirm() {
                if (dialogData.getDialogType() == 2002) {
                    ItemClickHelper.handleDialog(dialogData);
                }
            }
        }, new fa.a_2() {
            @Override
            public void onCancel() {}
        }, false);
        view.getContentTextView().setGravity(Gravity.LEFT);
        view.G();
    }

    public static void uploadLaunchStats() {
        try {
            // Sends launch data and resets the traffic and time baselines at the moment of
            // sending.
            RequestParams params = buildRequestParams(TrStatic.apiBaseUrl + "/appTongji");
            params.addQueryStringParameter("", "" + BaseApplication.launchType);
            params.addQueryStringParameter("deviceToken", BaseApplication.deviceToken);
            BaseApplication.launchTraffic = getTrafficBytes();
            BaseApplication.launchTime = getCurrentTimeSeconds();
            params.addQueryStringParameter("", "" + getTrafficBytes());
            params.addQueryStringParameter("", BaseApplication.sessionId);
            params.addQueryStringParameter("", "" + getScreenWidth());
            params.addQueryStringParameter("", "" + getScreenHeight());
            params.addQueryStringParameter("", getSupportedAbis());
            // Maximum heap memory is reported only on a first start, and the new-day flag as "1"
            // or "2".
            if (BaseApplication.launchType == 1) {
                params.addQueryStringParameter("", Long.toString(Runtime.getRuntime().maxMemory()));
            }
            if (BaseApplication.isNewDay) {
                params.addQueryStringParameter("", "1");
            } else {
                params.addQueryStringParameter("", "2");
            }
            requestWithCache(params, null);
        } catch (Exception e) {
            ta.f_2.b("" + e);
        }
    }

    public static String getMediaPath(LocalMedia media) {
        String path;
        // Tries four LocalMedia accessors in order and keeps the first non-empty path; the first
        // one counts only when Y() is true.
        if (media.Y()) {
            path = media.E();
        } else {
            path = "";
        }
        if (StringUtils.isEmpty(path)) {
            path = media.U();
        }
        if (StringUtils.isEmpty(path)) {
            path = media.T();
        }
        return StringUtils.isEmpty(path) ? media.R() : path;
    }

    public static void uploadYoukuResult(String first, String second, String youkuResult) {
        // Sends the two values as query parameters and the result string in a JSON body through
        // postWithCache; the callbacks ignore the answer.
        RequestParams params = buildRequestParams(TrStatic.apiBaseUrl + "");
        params.addQueryStringParameter("", first);
        params.addQueryStringParameter("", second);
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        try {
            object.put("youkuresult", youkuResult);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        postWithCache(params, new XCallBack() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}

            @Override
            public void onFinished() {}

            @Override
            public void onSuccess(String result, int type) {}
        });
    }

    public static void showFeedbackPopup() {
        List<SuperBean> list = new ArrayList<>();
        // The group entry appears only when the user type has a group key; the other three entries
        // are always shown.
        if (StringUtils.isNotEmpty(getGroupKey())) {
            SuperBean bean = new SuperBean();
            bean.setName("");
            bean.setCoverImgId(R.drawable.qq_qun);
            list.add(bean);
        }
        SuperBean bean = new SuperBean();
        bean.setName("");
        bean.setCoverImgId(R.drawable.read_copy);
        list.add(bean);
        SuperBean copyBean = new SuperBean();
        copyBean.setName("");
        copyBean.setCoverImgId(R.drawable.read_copy);
        list.add(copyBean);
        SuperBean writeBean = new SuperBean();
        writeBean.setName("");
        writeBean.setCoverImgId(R.drawable.ic_write);
        list.add(writeBean);
        ZhihuCommentPopup popup = new ZhihuCommentPopup(ActivityStack.getInstance().currentActivity());
        popup.setCommonListener(new ZhihuCommentPopup.CommonListener() {
            // Each item is matched by its display name; copy entries put a contact on the
            // clipboard and show a confirmation.
            @Override
            public void clickItem(SuperBean item, int position) {
                String name = item.getName();
                if (name.equals("")) {
                    TrStatic.openQQ();
                }
                if (name.equals("")) {
                    TrStatic.openGroupLink();
                }
                if (name.indexOf("") > -1) {
                    TrStatic.copyToClipboard("");
                    TrStatic.showToast("\u590d\u5236\u6210\u529f\uff0c\u53bb\u52a0\u5ba2\u670d\u597d\u53cb\u5427");
                }
                if (name.indexOf("") > -1) {
                    TrStatic.copyToClipboard("");
                    TrStatic.showToast("\u590d\u5236\u6210\u529f\uff0c\u53bb\u52a0\u5ba2\u670d\u5fae\u4fe1\u5427");
                }
                if (name.equals("")) {
                    TrStatic.openFeedback();
                }
            }
        });
        popup.setSuperBeanList(list);
        popup.setTitle("\u8bf7\u9009\u62e9\u53cd\u9988\u65b9\u5f0f");
        popup.setTitleColor(getAdjustedColor(R.color.main));
        new ca.a_2.a_3(ActivityStack.getInstance().currentActivity()).j(popup).G();
    }

    public static Object convert(Object o, Class clazz) {
        // Round-trips through JSON (fastjson out, Gson in), so maps or other beans come back as
        // clazz.
        return new Gson().fromJson(JSON.toJSONString(o), clazz);
    }

    public static LunBoItemBean parseLunBoItem(String json) {
        // Gson parsing of a banner item; lunBoItemToJson is the reverse.
        return new Gson().fromJson(json, LunBoItemBean.class);
    }

    public static void submitYoukuResult(String first, String second, String youkuResult) {
        // Same request as uploadYoukuResult.
        RequestParams params = buildRequestParams(TrStatic.apiBaseUrl + "");
        params.addQueryStringParameter("", first);
        params.addQueryStringParameter("", second);
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        try {
            object.put("youkuresult", youkuResult);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        postWithCache(params, new XCallBack() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}

            @Override
            public void onFinished() {}

            @Override
            public void onSuccess(String result, int type) {}
        });
    }

    public static void showKeyboard(View view) {
        // Requests the soft keyboard for the view; the view normally needs focus first.
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(view, 0);
        }
    }

    public static void reportError(String title, String message, Throwable e) {
        if (baseUrl.indexOf("") > -1) {
            showMessage("" + message);
        }
        // A null throwable is replaced by one carrying the title, so upload and crash log always
        // have something to report.
        if (e == null) {
            e = new Throwable(title);
        }
        // The error is uploaded through postWithCache, printed, and added to the crash SDK's
        // custom log.
        uploadErrorCode(title, message, e.toString());
        e.printStackTrace();
        UMCrash.generateCustomLog(e, "");
    }

    public static String lunBoItemToJson(LunBoItemBean book) {

        // Gson serialization, matching parseLunBoItem.
        return new Gson().toJson(book);

    }

    public static boolean isValueEquals(String value, int number) {
        // Compares the decimal form of number with value: "13" matches 13, but "013", " 13" and
        // null do not.
        if (("" + number).equals(value)) {
            return true;
        }
        return false;
    }

    public static void previewPhoto(Photo photo, ImageView view) {
        // The URL is resolved before the preview, and the photo is shown as a one-item list.
        photo.setImgUrl(getImageUrl(photo.getImgUrl()));
        List<Photo> list = new ArrayList<>();
        list.add(photo);
        showImageViewer(list, 0, view, null);
    }

    public static boolean requestStoragePermission(String content, final OnCommonListener listener){

        String[] permiss=new String[]{
                "android.permission.MANAGE_EXTERNAL_STORAGE"
        };

        // When the permission is already held, the listener gets code 1 at once and true is
        // returned.
        if (e9.z0_2.d(getCurrentActivity(),permiss)){

            CommonResult commonResult=
                    new CommonResult();
            commonResult.setCode(1);
            listener.callback(commonResult);
            return true;
        }

        // Otherwise the user is asked first, then the permission is requested; the listener later
        // gets code 2 if not all were granted, code 1 if all were, and false is returned now.
        confirmWithCallback(content ,new OnCommonListener() {
            @Override
            public void callback(CommonResult commonResult) {

                e9.z0_2.m(TrStatic.getCurrentActivity()).f(
                        permiss
                ).g(new e9.h_2(){
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {

                        if(!all){
                            CommonResult result=
                                    new CommonResult();
                            result.setCode(2);
                            listener.callback(result);
                            return;
                        }

                        CommonResult result=
                                new CommonResult();
                        result.setCode(1);
                        listener.callback(result);
                    }
                });
            }

        });
        return false;
    }

    public static List getPlayList() {
        // Reads the list saved by savePlayList as XimaMp3 items.
        return getCacheDataList(CacheKeys.PLAY_LIST, XimaMp3.class);
    }

    public static boolean isUuid(String uuid) {
        // True only when uuid equals the current user's id.
        if (getUuid().equals(uuid)) {
            return true;
        }
        if (getUuid().equals(uuid)) {
            return true;
        }
        return false;
    }

    public static PopupNotificationPermission showNotificationPopup(Activity activity, String title, String content, int icon) {
        // Configures the notification popup and passes it to the popup builder before showing it.
        PopupNotificationPermission permission = new PopupNotificationPermission(activity);
        permission.N(title);
        permission.M(content);
        permission.setIcon(icon);
        new ca.a_2.a_3(ActivityStack.getInstance().currentActivity()).t(true).v(ea.c_2.TranslateFromTop).j(permission);
        permission.G();
        return permission;
    }

    public static void checkUpdate(Boolean auto, boolean showNoUpdateToasty) {
        // Manual checks send auto=0 and automatic checks auto=1; the server can then reply
        // differently to each.
        RequestParams params = buildRequestParams(apiBaseUrl + "/appUpdate");
        params.addQueryStringParameter("channel", getChannel());
        if (auto) {
            params.addQueryStringParameter("auto", "1");
        } else {
            params.addQueryStringParameter("auto", "0");
        }
        t0.e_2 headers = getUpdateHeaders();
        headers.put("Accept-Encoding", "identity");
        String url = params.toString();
        v0.a_2.b().c().g(headers).h(url).f(new x0.h_2() {
            @Override
            public void onRequestVersionFailure(String message) {
                ta.f_2.b(message);
            }

            @Override
            @Nullable
            public w0.e_2 onRequestVersionSuccess(w0.b_2 builder, String result) {
                UpdateBean data;
                try {
                    // The callback decides in order: an unparsable body shows a message and
                    // returns null, a hidden dialog returns null, "no update" may show a toast,
                    // and only a present appUrl gives a result.
                    data = JsonParser.parse(result, UpdateBean.class).getData();
                } catch (Exception e) {
                    TrStatic.showMessage("");
                    return null;
                }
                if (!data.isShowDialog()) {
                    return null;
                }
                if (!data.isCanUpdate()) {
                    if (showNoUpdateToasty) {
                        TrStatic.showToast("\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c\uff0c\u6709\u597d\u7684\u610f\u89c1\u53ef\u4ee5\u8054\u7cfb\u6211\u4eec\u54e6");
                    }
                    return null;
                }
                // A forced update passes an empty action to E, and a non-zero version is passed to
                // F.
                if (data.isForce()) {
                    builder.E(() -> {});
                }
                if (data.getVersion() != 0) {
                    builder.F(data.getVersion());
                }
                if (data.getAppUrl() != null) {
                    return w0.e_2.a().f(data.getAppUrl()).e(data.getContent()).g(data.getTitle());
                }
                return null;
            }
        }).c(BaseApplication.instance);
    }

    public static int getPlayPosition() {
        try {
            // A missing position throws on parseInt(null), so it is reported and 0 returned.
            return Integer.parseInt(getCacheData(CacheKeys.PLAY_POSITION));
        } catch (Exception e) {
            reportError("\u83b7\u5f97\u64ad\u653e\u4f4d\u7f6e\u62a5\u9519" + CacheKeys.PLAY_POSITION, "instalId" + InstallIdUtils.getInstallId(app), e);
            return 0;
        }
    }

    public static boolean isFeatureEnabled() {
        // Always false.
        return false;
    }

    public static PopupNotificationPermission showNotificationOnTop(String title, String content, int icon) {
        // Shows the notification popup on the current activity.
        return showNotificationPopup(ActivityStack.getInstance().currentActivity(), title, content, icon);
    }

    public static void checkUpdateWithDialog(Boolean auto, Context context) {
        RequestParams params = buildRequestParams(apiBaseUrl + "/appUpdate");
        params.addQueryStringParameter("channel", getChannel());
        if (auto) {
            params.addQueryStringParameter("auto", "1");
        } else {
            params.addQueryStringParameter("auto", "0");
        }
        getUpdateHeaders().put("Accept-Encoding", "identity");
        // Same request as checkUpdate, but the answer is handled here and shown in UpdateDialog.
        requestWithCache(params, new XCallBack() {
            @Override
            public void onSuccess(String result, int type) {
                // Only the network answer (type 2) is used; the "latest version" toast appears
                // only for manual checks in debug builds.
                if (type == 2) {
                    UpdateBean data;
                    try {
                        data = JsonParser.parse(result, UpdateBean.class).getData();
                    } catch (Exception e) {
                        TrStatic.showMessage("");
                        return;
                    }
                    if (!data.isShowDialog()) {
                        return;
                    }
                    if (!data.isCanUpdate()) {
                        if (!auto && BaseApplication.isDebug) {
                            TrStatic.showToast("\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c\uff0c\u6709\u597d\u7684\u610f\u89c1\u53ef\u4ee5\u8054\u7cfb\u6211\u4eec\u54e6");
                        }
                        return;
                    }
                    new UpdateDialog(context, data.getAppUrl(), TrStatic.getAppIdInt()).setTitle(data.getTitle()).setContent(data.getContent()).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}

            @Override
            public void onFinished() {}
        });
    }

    public static String getSimpleClassName(Context context) {
        String name = context.toString();
        // Cuts the simple class name from the default toString, so "com.a.MainActivity@5f1" gives
        // "MainActivity".
        return name.substring(name.lastIndexOf(".") + 1, name.indexOf("@"));
    }

    public static boolean isUserTypeEquals(int type) {
        // Tests userType against the integer with isValueEquals.
        if (isValueEquals(userType, type)) {
            return true;
        }
        return false;
    }

    public static void showMessageDialog(String message) {
        // A Dialog with only a message; other fields keep their defaults, so confirming does
        // nothing unless dialogType is 2002.
        Dialog dialog = new Dialog();
        dialog.setMessage(message);
        showServerDialog(dialog);
    }

    public static void collect(CollectBean collectBean) {
        // Sends the collect state to /Ncollect; only a fresh answer (type 2) shows the message and
        // posts event 10022 with the bean.
        RequestParams params = buildRequestParams(apiBaseUrl + "/Ncollect");
        params.addQueryStringParameter("", "" + collectBean.getCollectType());
        params.addQueryStringParameter("", collectBean.getCollectId());
        params.addQueryStringParameter("vIndex", "" + collectBean.getvIndex());
        params.addQueryStringParameter("parentMId", "" + collectBean.getParentMId());
        params.addQueryStringParameter("coverImg", collectBean.getCoverImg());
        params.addQueryStringParameter("summary", collectBean.getSummary());
        params.addQueryStringParameter("status", "" + collectBean.getStatus());
        params.addQueryStringParameter("detailType", "" + collectBean.getDetailType());
        params.addQueryStringParameter("title", "" + collectBean.getTitle());
        requestWithCache(params, new XCallBack() {
            @Override
            public void onSuccess(String result, int type) {
                if (type == 2) {
                    TrStatic.showMessage(JsonParser.parse(result, RemenBean.class).getMsg());
                    TrStatic.postEvent(10022, collectBean);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}

            @Override
            public void onFinished() {}
        });
    }

    public static String getFirstGroupId() {
        // Returns the mId of the first stored group, or "-1" when there is no list, the list is
        // empty, or the mId is null.
        ResultBean bean = (ResultBean) ObjectStore.get(BaseApplication.instance, "", ResultBean.class);
        List<SuperBean> list = new ArrayList<>();
        if (bean == null || bean.getDataList() == null) {
            return "-1";
        }
        for (int i = 0; i < bean.getDataList().size(); i++) {
            list.add((SuperBean) convert(bean.getDataList().get(i), SuperBean.class));
        }
        if (list.size() > 0) {
            if (list.get(0).getmId() == null) {
                return "-1";
            }
            return list.get(0).getmId();
        }
        return "-1";
    }

    public static boolean isDaytime() {
        // Calendar field 11 is HOUR_OF_DAY, 10 is HOUR (0 to 11) and 9 is AM_PM. Both branches
        // give 08:00 to 18:59: morning hours 8 to 11, then afternoon hours 0 to 6; HOUR never
        // reaches 12, so that test cannot match.
        if (is24HourFormat()) {
            int hour = Calendar.getInstance().get(11);
            if (hour >= 8 && hour < 19) {
                return true;
            }
        } else {
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(10);
            if (instance.get(9) == 0) {
                if (hour >= 8 && hour <= 12) {
                    return true;
                }
            } else if (hour >= 0 && hour < 7) {
                return true;
            }
        }
        return false;
    }

    public static String encrypString(String value) {
        try {
            // AES with the same key and IV as decrypString; on failure the plain value is
            // returned.
            return AesUtils.encrypt(DopenSsl.getAesKey(app), DopenSsl.getAesIv(app), value);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    public static void openQQ() {
        try {
            // The link depends on the package name and on user type 30; failing to start shows an
            // install hint.
            String url = appPackage.indexOf(".cyar.") > -1 ? ""
                    : "";
            String target = isUserTypeEquals(30) ? "" : url;
            ActivityStack.getInstance().currentActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target)));
            showToastOnMain(BaseApplication.instance, "\u5df2\u7ecf\u4e3a\u4f60\u8df3\u8f6cQQ");
        } catch (Exception e) {
            e.printStackTrace();
            showToastOnMain(BaseApplication.instance, "\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5QQ");
        }
    }

    public static int getToday() {
        // Today as an integer from the date format; initAppConfig compares it with the stored day.
        Date date = new Date();
        return Integer.parseInt(new SimpleDateFormat("").format(date));
    }

    public static boolean isCurrentUser(String uuid) {
        // uuid must not be null, or this throws; a logged-out user's id is "-1".
        if (uuid.equals(getUuid())) {
            return true;
        }
        return false;
    }

    public static void onAvatarClick(UserInfo info, ImageView view) {
        // The own avatar opens the profile editor after a login check; others open a preview that
        // cannot be collected.
        if (isCurrentUser(info.getUuid())) {
            if (!checkLoggedIn(true)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(ActivityStack.getInstance().currentActivity(), InfoActivity.class);
            ActivityStack.getInstance().currentActivity().startActivity(intent);
        } else {
            Photo photo = new Photo();
            photo.setImgUrl(info.getAvatar());
            photo.setmId("model.getmId()");
            photo.setCanCollect(false);
            photo.setJustPreview(false);
            previewPhoto(photo, view);
        }
    }

    public static void copyToClipboard(String text) {
        ((ClipboardManager) BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Label_zfb", text));
    }

    public static Integer getCurrentTimeSeconds() {
        // Seconds since the epoch as an Integer; parseInt throws once the value exceeds
        // Integer.MAX_VALUE.
        return Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000L));
    }

    public static boolean isNight() {
        // Night is every time outside the isDaytime window.
        return !isDaytime();
    }

    /**
     * 按字节长度截取字符串
     */
    public static String substringByBytes(String text, int maxBytes) throws UnsupportedEncodingException {
        // Counts how many characters fit in maxBytes: a non-negative byte is one character, and
        // every second negative byte completes one two-byte character. With maxBytes 5 and bytes
        // A, two high bytes, B, two high bytes, the count is 2 + 1 = 3, so the first 3 characters
        // are kept.
        byte[] bytes = text.getBytes("");
        if (bytes.length > maxBytes) {
            int asciiCount = 0;
            int wideCount = 0;
            int negativeCount = 0;
            for (int i = 0; i < maxBytes; i++) {
                if (bytes[i] < 0) {
                    if (++negativeCount > 0 && negativeCount % 2 == 0) {
                        wideCount++;
                    }
                } else {
                    asciiCount++;
                }
            }
            text = text.substring(0, asciiCount + wideCount);
        }
        return text;
    }

    public interface OnCommonListener {

        /**
         * Gets a CommonResult whose code or value depends on the caller, for example 1 or 0 from
         * showConfirmDialog.
         */
        public void callback(CommonResult commonResult);
    }

    public interface IFFmpegListener {
        void onCancel();

        void onError(String message);

        void onFinish();

        void onProgress(int progress, long duration);
    }

    public interface OnReadClick {
        void onClick(View view);
    }

    public interface XCallBack {
        void onCancelled(Callback.CancelledException cex);

        void onError(Throwable ex, boolean isOnCallback);

        void onFinished();

        /**
         * type 1 is a replay from cache, type 2 a fresh network answer; both may arrive for the
         * same request.
         */
        void onSuccess(String result, int type);
    }
}
