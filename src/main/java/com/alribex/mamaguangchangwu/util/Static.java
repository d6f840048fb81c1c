package com.alribex.mamaguangchangwu.util;

import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.util.JsonParser;
import com.example.threelibrary.util.TrStatic;

import appconfig.AppConstants;

/**
 * The app's own helpers beside TrStatic: the server's addresses, the video and ad ids, video addresses and
 * answers.
 */
public class Static {
    /** The content server's API root and its site root. */
    public static final String API = TrStatic.apiBaseUrl;
    public static final String API_URL = TrStatic.webHost;
    public static final String BaiDuVideoAK = "YOUR_BAIDU_VIDEO_AK";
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

    /** Shows the answer's message. */
    public static ResultBean formatResult(String result) {
        ResultBean bean = JsonParser.parse(result, Object.class);
        TrStatic.showMessage(bean.getMsg());
        return bean;
    }
}
