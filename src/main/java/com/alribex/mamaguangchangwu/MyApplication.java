/*
 * Sets up the application process: shared configuration and core services in onCreate, then the ad
 * and third-party SDKs through initSdk. initSdk runs right away only when the stored
 * friendsMessage setting is non-empty; otherwise it waits for an EventMessage with code 999991.
 * The SDK setup runs only in the main process and ends by starting a background thread.
 */
package com.alribex.mamaguangchangwu;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.util.TrStatic;
import com.example.threelibrary.util.AppInitializer;
import com.example.threelibrary.util.EventMessage;
import com.example.threelibrary.util.StringUtils;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;

import appconfig.AppConstants;
import appsettings.AppSettings;

import org.greenrobot.eventbus.Subscribe;

public class MyApplication extends BaseApplication {
	/**
	 * Set in onCreate and passed to the config and background initialization.
	 */
	public static MyApplication instance;
	public static String channel;
	@Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed in attachBaseContext, before classes from secondary dex files
        // are needed.
        super.attachBaseContext(base);
		MultiDex.install(base);
    }
	@Override
	public void initSharePlatforms() {
		// Registers WeChat and QQ credentials with Umeng sharing; both use this app's FileProvider
		// authority for shared files.
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setWXFileProvider("com.alribex.mamaguangchangwu.fileProvider");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		PlatformConfig.setQQFileProvider("com.alribex.mamaguangchangwu.fileProvider");
		Tencent.setIsPermissionGranted(true);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		HomeActivity.initialized=false;
		// limitedMode starts false and is switched on below for a .jgqq package and in initSdk for
		// the vivo channel.
		BaseApplication.limitedMode=false;
		instance = this;
		channel = AppConstants.CHANNEL;
		TrStatic.initConfig(instance, AppConstants.APP_ID, AppConstants.APP_KEY, channel, AppConstants.APP_TYPE, AppConstants.PACKAGE_NAME, AppConstants.APP_NAME, AppConstants.CHANNEL,AppConstants.APP_VERSION,AppConstants.EXTRA_KEY,AppConstants.EXTRA_SECRET);
		if(TrStatic.appPackage.indexOf(".jgqq")>-1){
			BaseApplication.limitedMode=true;
		}
		settings = new AppSettings();
		baseMethod = new Mehod();
		currentProcessName(this);
		initCore(instance);
		new AppInitializer().init();
		// SDKs start now only if friendsMessage has been stored; otherwise onEvent starts them
		// later.
		if(!StringUtils.isEmpty(BaseApplication.settings.getString("friendsMessage"))){
			initSdk();
        }
	}
	@Subscribe
	@Override
	public void onEvent(EventMessage eventMessage) {
		// Code 999991 triggers the deferred SDK setup.
		if(eventMessage.getCode()==999991){
			initSdk();
		}
	}
	public void initAdConfig() {
		// Copies the Tencent, Toutiao and Baidu ad ids from AppConstants into the shared ad config
		// objects.
		BaseApplication.tencentAdConfig.setTengxunAdAPPID(AppConstants.TENGXUN_APP_ID);
		BaseApplication.tencentAdConfig.setTengxunSplashPosID(AppConstants.TENGXUN_SPLASH_POS_ID);
		BaseApplication.tencentAdConfig.setTengxunVideoPosID(AppConstants.TENGXUN_VIDEO_POS_ID);
		BaseApplication.tencentAdConfig.setTengxunVideoPosID_H(AppConstants.TENGXUN_VIDEO_POS_ID_H);
		BaseApplication.tencentAdConfig.setTengxunVideoStart_Hokan(AppConstants.TENGXUN_VIDEO_START_HAOKAN);
		BaseApplication.tencentAdConfig.setTengxunVideoEnd_Hokan(AppConstants.TENGXUN_VIDEO_END_HAOKAN);
		BaseApplication.tencentAdConfig.setTengxunChapingFull(AppConstants.TENGXUN_CHAPING_FULL);

		BaseApplication.toutiaoAdConfig.setToutiaoappId(AppConstants.TOUTIAO_APP_ID);
		BaseApplication.toutiaoAdConfig.setToutiaoContentappId(AppConstants.TOUTIAO_CONTENT_APP_ID);
		BaseApplication.toutiaoAdConfig.setToutiaoSplash(AppConstants.TOUTIAO_SPLASH);
		BaseApplication.toutiaoAdConfig.setToutiaoBanner(AppConstants.TOUTIAO_BANNER);
		BaseApplication.toutiaoAdConfig.setToutiaoHaokanRecomment(AppConstants.TOUTIAO_HAOKAN_RECOMMENT);
		BaseApplication.toutiaoAdConfig.setToutiaoLittleBanner(AppConstants.TOUTIAO_LITTLE_BANNER);
		BaseApplication.toutiaoAdConfig.setToutiaoChapingFull(AppConstants.TOUTIAO_CHAPING_FULL);

		BaseApplication.baiduAdConfig.setBaiduAppSid(AppConstants.BAIDU_APP_SID);
		BaseApplication.baiduAdConfig.setBaiduKaiping(AppConstants.BAIDU_KAIPING);
		BaseApplication.baiduAdConfig.setBaiduAppCustomKaipingFromXinxiLiu(AppConstants.BAIDU_CUSTOM_KAIPING);


	}
	public void initSdk() {
		if (TrStatic.getChannel().equals("vivo")) {
			BaseApplication.limitedMode=true;
		}
		String currentProcName = currentProcessName(this);
		// Only the main process, or one whose name could not be read, runs the setup below; other
		// processes skip it.
		if(currentProcName.equals(AppConstants.PACKAGE_NAME)||StringUtils.isEmpty(currentProcName)){
			initComponents();
			initAdConfig();
			TrStatic.onActivityStart("MyApplication");
			// onInitDone runs after components and ad config are set and before background init
			// begins.
			onInitDone();
			// initInBackground runs off the main thread so it does not hold up startup.
			new Thread(){
				@Override
				public void run() {
					initInBackground(instance);
				}
			}.start();
		}
	}
	public void onInitDone(){

	}

}
