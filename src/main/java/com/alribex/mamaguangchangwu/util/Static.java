/*
 * Gathers the app's server addresses, video and ad ids, and three helpers. addQiniu completes a
 * video path given by the server, weixinShare shares a ShareInfo through ShareSDK's Wechat
 * platform and shows the outcome, and formatResult parses an answer and shows its message.
 */
package com.alribex.mamaguangchangwu.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.util.JsonParser;
import com.example.threelibrary.util.TrStatic;
import com.jgl.baselibrary.model.ShareInfo;

import java.util.HashMap;

import appconfig.AppConstants;

/**
 * The app's own helpers beside TrStatic: the server's addresses, the video and ad ids, video addresses and
 * answers.
 */
public class Static {
    /** The content server's API root and its site root. */
    public static final String API = TrStatic.apiBaseUrl;
    /**
     * Read from TrStatic.webHost once, when Static is initialised; addQiniu builds on this copy.
     */
    public static final String API_URL = TrStatic.webHost;
    public static final String BaiDuVideoAK = "YOUR_BAIDU_VIDEO_AK";
    /**
     * These mirror AppConstants' compile-time constants, so they are constants here too.
     */
    public static final String TengxunAdAPPID = AppConstants.TENGXUN_APP_ID;
    public static final String TengxunVideoPosID = AppConstants.TENGXUN_VIDEO_POS_ID;
    public static final String TengxunVideoPosID_H = AppConstants.TENGXUN_VIDEO_POS_ID_H;

    /** A video path the server gives is under its files; a full address stays as it is. */
    public static String addQiniu(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return API_URL + "/files/" + url;
    }

    /** Shares through WeChat; a failure is shown. */
    public static void weixinShare(ShareInfo shareInfo) {
        Platform wechat = ShareSDK.getPlatform("Wechat");
        // The listener is set before share is called, so every outcome, including a cancel,
        // reaches it.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                TrStatic.showMessage("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                TrStatic.showMessage("分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                TrStatic.showMessage("已取消分享");
            }
        });
        Platform.ShareParams params = new Platform.ShareParams();
        params.title = shareInfo.getTitle();
        params.text = shareInfo.getText();
        params.imageUrl = shareInfo.getImageUrl();
        params.url = shareInfo.getUrl();
        wechat.share(params);
    }

    /** Shows the answer's message. */
    public static ResultBean formatResult(String result) {
        // The answer's data is parsed as a plain Object, and the message is shown whatever the
        // code, so callers check the returned bean themselves.
        ResultBean bean = JsonParser.parse(result, Object.class);
        TrStatic.showMessage(bean.getMsg());
        return bean;
    }
}
