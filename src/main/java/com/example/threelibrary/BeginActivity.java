/*
 * Startup screen that waits for privacy consent, fetches the remote config, and then either shows
 * a splash ad or moves on to the next screen. onCreate calls checkPrivacyAndLoad, which schedules
 * fetchRemoteConfig after consent, or at once when consent is already stored. The success and
 * error callbacks of that request can lead to checkConfig. checkConfig reads
 * BaseApplication.config, which the callback replaces whenever parsing succeeds. checkConfig then
 * calls startNextActivity, or calls launchSplash one second later. The splash dispatchers return
 * true when an ad helper call was made, so launchSplash starts the prepared intent itself; they
 * return false when startNextActivity has already run.
 */
package com.example.threelibrary;

import android.content.Intent;
import android.os.Bundle;

import com.example.threelibrary.model.Config;
import com.example.threelibrary.model.ResultBean;
import com.example.threelibrary.util.TrStatic;
import com.example.threelibrary.util.ItemClickHelper;
import com.example.threelibrary.util.CommonResult;
import com.example.threelibrary.util.JsonParser;
import com.example.threelibrary.util.StringUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class BeginActivity extends DActivity {

    /**
     * Read from paramBundle in onCreate; when it equals "five", startNextActivity only finishes
     * this screen instead of opening the next one.
     */
    public  String fromSource=null;

    /**
     * Set once a retCode 1 result has been handled, so a later retCode 2 result does not run
     * checkConfig again.
     */
    public boolean configFetched = false;
    // Asks for privacy consent first when nothing is stored yet, then loads the config
    public void checkPrivacyAndLoad(){
        // An empty stored "friendsMessage" value is what brings up the consent dialog; any
        // non-empty value skips straight to the delayed fetch.
        if(StringUtils.isEmpty(BaseApplication.settings.getString("friendsMessage"))) {

            showPrivacy(new TrStatic.OnCommonListener() {
                @Override
                public void callback(CommonResult result) {
                    // Only result code 1 continues; any other code leaves startup stopped here
                    // with no config request made.
                    if(result.getCode()==1) {
                        TrStatic.postEventCode(999991);
                        BaseApplication.privacyAgreed = true;
                        // The 200 ms delay runs on the xUtils task handler, and the fetch only
                        // starts if isRunning is still set when the delay expires.
                        org.xutils.x.task().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(isRunning ) {
                            fetchRemoteConfig();
                                }
                            }
                        }, 200);


                    }
                }
            });
        }else{
            org.xutils.x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isRunning) {
                        fetchRemoteConfig();
                    }
                }
            }, 200);
        }
    }

    public void fetchRemoteConfig(){
        // The URL is the shared API base plus this fixed path; channel is always sent, and a_l is
        // sent only when the ad platform string is non-empty.
        RequestParams params = TrStatic.buildRequestParams(TrStatic.apiBaseUrl+ "/getNewConfig_2025_01_09");
        params.addQueryStringParameter("channel", TrStatic.getChannel());
        if (StringUtils.isNotEmpty(TrStatic.getAdPlatforms())) {
            params.addQueryStringParameter("a_l",TrStatic.getAdPlatforms());
        }

        // A 5000 ms connect timeout with zero retries means a failed connection reaches onError
        // after one attempt, and onError still moves startup on through checkConfig.
        params.setConnectTimeout(5000);


        params.setMaxRetryCount(0);
        ta.f_2.b("访问网络开始");
        TrStatic.requestWithCache(params, new TrStatic.XCallBack() {
            @Override
            public void onSuccess(String result, int retCode) {

                // BaseApplication.config is replaced only when the response parses to non-null
                // data; otherwise the previous config stays, and checkConfig reads it directly.
                ResultBean<Config> resultBean= JsonParser.parseResult(result, Config.class);
                if(resultBean!=null &&resultBean.getData()!=null ){
                    BaseApplication.config = resultBean.getData();

                }
                // retCode 1 always runs checkConfig and marks configFetched; retCode 2 runs it
                // only when no retCode 1 result has been handled yet; any other retCode updates
                // the config without moving on.
                if(retCode==1){
                    configFetched = true;
                    checkConfig();
                }
                if(retCode==2){
                    if(!configFetched) {
                        checkConfig();
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ta.f_2.b("访问网络取消");


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ta.f_2.b("访问网络结束");
                // The error path checks isRunning before continuing with whatever config is
                // already loaded.
                if(isRunning) {
                    checkConfig();
                }
            }

            @Override
            public void onFinished() {
                ta.f_2.b("访问网络结束");

            }


        });
    }


    /**
     * Chooses the splash by comparing config.getAdType() with each vendor string. For a matching
     * vendor whose availability flag is set, it hands this activity and the intent to the matching
     * adHelper call and returns true; otherwise it calls startNextActivity and returns false. The
     * "无" value always goes to the next screen. Any unrecognised type, including null, takes the
     * same path as the first vendor branch.
     */
    public boolean showSplashAd(Intent intent){
        if ("广点通".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasGuangdiantong) {//无广点通
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showGdtSplash(thisActivity, intent);
                return true;
            }
        } else if ("今日头条".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasChuanshanjia) {//无穿山甲
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showCsjSplash(thisActivity, intent);

                return true;
            }
        } else if ("百青藤".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasBaiqingteng) {//无百青藤
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showBaiqingtengSplash(thisActivity, intent);
                return true;
            }
        } else if ("oppo".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasOppo) {//无oppo
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showOppoSplash(thisActivity, intent);
                return true;
            }
        } else if ("vivo".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasVivo) {//无vivo
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showVivoSplash(thisActivity, intent);
                return true;
            }
        } else if ("huawei".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasHuawei) {//无华为
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showHuaweiSplash(thisActivity, intent);
                return true;
            }
        } else if ("无".equals(BaseApplication.config.getAdType())) {
            startNextActivity();
            return false;
        } else {

            if (!BaseApplication.adAvailability.hasGuangdiantong) {//无广点通
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showGdtSplash(thisActivity, intent);
                return true;
            }
        }
    }

    /**
     * This follows the same dispatch but uses the fake splash calls for 广点通 and 今日头条. For 百青藤,
     * oppo and huawei, the ad call is followed at once by startNextActivity and false. When those
     * vendors are unavailable the next screen is started and the method returns false.
     */
    public boolean showSplashAdFallback(Intent intent){
        // The vivo branch and the default branch still use the regular splash calls and return
        // true when available, the same as showSplashAd.
        if ("广点通".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasGuangdiantong) {//无广点通
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showGdtFakeSplash(thisActivity, intent);
                return true;
            }
        } else if ("今日头条".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasChuanshanjia) {//无穿山甲
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showCsjFakeSplash(thisActivity, intent);

                return true;
            }
        } else if ("百青藤".equals(BaseApplication.config.getAdType())) {
            if (BaseApplication.adAvailability.hasBaiqingteng) {

                BaseApplication.services.adHelper.showBaiqingtengFakeSplash(thisActivity, intent);
                startNextActivity();
                return false;
            }
        } else if ("oppo".equals(BaseApplication.config.getAdType())) {
            if (BaseApplication.adAvailability.hasOppo) {

                BaseApplication.services.adHelper.showOppoSplash(thisActivity, intent);
                startNextActivity();
                return false;
            }
        } else if ("vivo".equals(BaseApplication.config.getAdType())) {
            if (!BaseApplication.adAvailability.hasVivo) {//无vivo
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showVivoSplash(thisActivity, intent);
                return true;
            }
        } else if ("huawei".equals(BaseApplication.config.getAdType())) {
            if (BaseApplication.adAvailability.hasHuawei) {

                BaseApplication.services.adHelper.showHuaweiSplash(thisActivity, intent);
                startNextActivity();
                return false;
            }
        } else if ("无".equals(BaseApplication.config.getAdType())) {
            startNextActivity();
            return false;
        } else {

            if (!BaseApplication.adAvailability.hasGuangdiantong) {//无广点通
                startNextActivity();
                return false;
            } else {
                BaseApplication.services.adHelper.showGdtSplash(thisActivity, intent);
                return true;
            }
        }
        // Reached only by the three branches above that test a positive availability flag, when
        // that flag is false; this ends the same way as an unavailable vendor elsewhere.
        startNextActivity();
        return false;
    }
    public void launchSplash(){
        // At this point the intent carries only this activity's extras; it is started below only
        // when a dispatcher returns true.
        Intent intent = new Intent();
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }


       boolean success;
       // from comes from the launch intent's extras: "five" selects the fake_bc_splash flag, and
       // anything else, including no extras, selects fake_splash. For example, from="five" with
       // fake_bc_splash true routes to showSplashAdFallback.
       String from = extras!=null? extras.getString("from") : null ;
        if( "five".equals(from)){
            if(BaseApplication.config.fake_bc_splash){
                success = showSplashAdFallback(intent);
            }else {
                success = showSplashAd(intent);
            }
        }else {
            if(BaseApplication.config.fake_splash){
                success = showSplashAdFallback(intent);
            }else {
                success = showSplashAd(intent);
            }
        }

        // A false result means startNextActivity already ran and finished this activity, so
        // nothing more is done here.
        if(success){
            startActivity(intent);
            finish();
        }
    }




    public void checkConfig(){

        // getReviewed()==1 only adds the onActivityStart call; it does not change which path
        // follows.
        if (BaseApplication.config.getReviewed() ==1) {
            TrStatic.onActivityStart("BeginActivity");
        }

        // Only getTxShouPingAD()==1 shows a splash, through a task posted 1000 ms later that calls
        // launchSplash with no isRunning check; any other value goes straight to the next screen.
        if(BaseApplication.config.getTxShouPingAD()==1 ) {

            org.xutils.x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchSplash();
                }
            }, 1000);
        }else{
            startNextActivity();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFunActivity(this);
        setContentView(R.layout.activity_begin);

        // paramBundle is inherited from DActivity; when it is absent, fromSource stays null and
        // startNextActivity opens the next screen normally.
        if(paramBundle!=null){
            fromSource = paramBundle.getString("from");
        }

        if(TrStatic.baseUrl.indexOf("192")>-1){
            checkPrivacyAndLoad();
        }else{
            checkPrivacyAndLoad();
        }

    }



    public void startNextActivity(){
        Intent intent = new Intent();
        // The target comes from ItemClickHelper.nextTarget, and this activity's extras are
        // forwarded unchanged.
        intent =ItemClickHelper.setTarget(intent,ItemClickHelper.nextTarget);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        // With fromSource "five" this screen just closes without opening the target; otherwise the
        // target is started and then this screen finishes.
        if( "five".equals(fromSource)){
            finish();
        }else {
            startActivity(intent);
            finish();
        }

    }
}
