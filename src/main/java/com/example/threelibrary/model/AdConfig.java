/*
 * Carries string ids for three groups of ad settings, named by the tengxun, toutiao and baidu
 * prefixes. Every field starts null and is filled one at a time through its own setter, and no
 * value is checked. The class has no constructor arguments, so a partly filled object is possible.
 */
package com.example.threelibrary.model;

/**
 * An ad vendor's ids: the app id and the splash, video, interstitial and banner positions.
 */
public class AdConfig {
    private String tengxunAdAPPID;
    private String tengxunSplashPosID;
    private String tengxunVideoPosID;
    private String tengxunVideoPosID_H;
    private String tengxunVideoStart_Hokan;
    private String tengxunVideoEnd_Hokan;
    private String tengxunChapingFull;
    /**
     * The toutiao group has two separate app ids, toutiaoappId and toutiaoContentappId, plus its
     * position ids.
     */
    private String toutiaoappId;
    private String toutiaoContentappId;
    private String toutiaoSplash;
    private String toutiaoBanner;
    private String toutiaoHaokanRecomment;
    private String toutiaoLittleBanner;
    private String toutiaoChapingFull;
    /**
     * The baidu group keeps an app sid and two splash ids, baiduKaiping and
     * baiduAppCustomKaipingFromXinxiLiu.
     */
    private String baiduAppSid;
    private String baiduKaiping;
    private String baiduAppCustomKaipingFromXinxiLiu;

    public void setTengxunAdAPPID(String value) {
        tengxunAdAPPID = value;
    }

    public void setTengxunSplashPosID(String value) {
        tengxunSplashPosID = value;
    }

    public void setTengxunVideoPosID(String value) {
        tengxunVideoPosID = value;
    }

    public void setTengxunVideoPosID_H(String value) {
        tengxunVideoPosID_H = value;
    }

    public void setTengxunVideoStart_Hokan(String value) {
        tengxunVideoStart_Hokan = value;
    }

    public void setTengxunVideoEnd_Hokan(String value) {
        tengxunVideoEnd_Hokan = value;
    }

    public void setTengxunChapingFull(String value) {
        tengxunChapingFull = value;
    }

    public void setToutiaoappId(String value) {
        toutiaoappId = value;
    }

    public void setToutiaoContentappId(String value) {
        toutiaoContentappId = value;
    }

    public void setToutiaoSplash(String value) {
        toutiaoSplash = value;
    }

    public void setToutiaoBanner(String value) {
        toutiaoBanner = value;
    }

    public void setToutiaoHaokanRecomment(String value) {
        toutiaoHaokanRecomment = value;
    }

    public void setToutiaoLittleBanner(String value) {
        toutiaoLittleBanner = value;
    }

    public void setToutiaoChapingFull(String value) {
        toutiaoChapingFull = value;
    }

    public void setBaiduAppSid(String value) {
        baiduAppSid = value;
    }

    /**
     * This is the only getter in the class; a null result means the id was never set.
     */
    public String getBaiduKaiping() {
        return baiduKaiping;
    }

    public void setBaiduKaiping(String value) {
        baiduKaiping = value;
    }

    public void setBaiduAppCustomKaipingFromXinxiLiu(String value) {
        baiduAppCustomKaipingFromXinxiLiu = value;
    }
}
