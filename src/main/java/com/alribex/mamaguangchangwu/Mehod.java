/*
 * Supplies app behaviour through the BaseMethod interface: sharing, service intents, SMS
 * verification and WeChat or QQ login. The two SMS methods first register an SMSSDK handler that
 * unregisters all handlers once its result arrives, and only then start the request. A verified
 * code is posted on EventBus with the caller's type and the phone number. Each login outcome is
 * posted on EventBus with type code 10004 and a Message whose what field separates success, cancel
 * and error.
 */
package com.alribex.mamaguangchangwu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alribex.mamaguangchangwu.service.DownloadAriaService;
import com.alribex.mamaguangchangwu.service.MusicService;
import com.alribex.mamaguangchangwu.util.Static;
import com.example.threelibrary.model.QQInfo;
import com.example.threelibrary.model.WeInfo;
import com.example.threelibrary.service.BaseMusicService;
import com.example.threelibrary.util.EventUtil;
import com.example.threelibrary.util.TrStatic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jgl.baselibrary.BaseMethod;
import com.jgl.baselibrary.model.ShareInfo;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class Mehod implements BaseMethod {
    @Override
    public void init(Context context) {

    }

    @Override
    public void eat() {
        Logger.d("大王叫我来巡山!");
    }

    @Override
    public void weixinShare(ShareInfo shareInfo) {
         Static.weixinShare(shareInfo);
    }

    @Override
    public Intent getDownAriaServiceIntent(Context context) {
       Intent mIntent = new Intent(context, DownloadAriaService.class);
        return mIntent;
    }
    @Override
    public Intent getMusicServiceIntent(Context context) {
        Intent intent = new Intent(context, MusicService.class);
        return intent;
    }

    @Override
    public Service getMusicService(IBinder service) {
        // The binder must be the BaseMusicService.MyBinder returned by the bound music service, or
        // this cast throws.
        Service musicService = ((BaseMusicService.MyBinder) service).getService();
        return musicService;
    }

    @Override
    public void sendCode(String country, String phone) {
        // The handler is registered before getVerificationCode is called. After its first result
        // it removes every SMSSDK handler, including one that submitCode may have registered.
        SMSSDK.registerEventHandler(new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成
                    // 请注意，此时只是完成了发送验证码的请求，验证码短信还需要几秒钟之后才送达
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TrStatic.showMessage("短信发送成功");
                        }
                    }).start();

                } else {
                   new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TrStatic.showMessage("获得验证码失败");
                        }
                    }).start();

                }
                SMSSDK.unregisterAllEventHandler();
            }
        });
        // 触发操作
        SMSSDK.getVerificationCode(country, phone);
    }


    @Override
    public void SMSDestroy() {
        // Removes every registered SMSSDK handler, including one left behind by an unfinished
        // sendCode or submitCode.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void submitCode(final String country, final String phone, String code, final Integer type) {
        // On success, an EventUtil carrying the caller's type and the phone number goes to the
        // default EventBus so the subscriber for that type learns which number was verified; on
        // failure only a message is shown.
        TrStatic.logDebug("错误了1");
        SMSSDK.registerEventHandler(new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    EventBus.getDefault().post(new EventUtil().setTypeCode(type).setData(phone));
                } else {
                    TrStatic.showMessage("验证码不正确");
                }
                SMSSDK.unregisterAllEventHandler();
            }
        });
        SMSSDK.submitVerificationCode(country, phone, code);
    }

    @Override
    public void weLogin() {
        // Any existing WeChat authorization is removed first, so each call starts a new
        // authorization.
        Platform wechat = ShareSDK.getPlatform("Wechat");
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.SSOSetting(false);  //设置false表示使用SSO授权方式
        //使用回调方式
        wechat.setPlatformActionListener(new PlatformActionListener() {
            // Error posts what -1, cancel posts what 0, and success posts what 1 with a WeInfo;
            // all three use type code 10004.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message message = new Message();
                message.what = -1;
                EventBus.getDefault().post(new EventUtil().setTypeCode(10004).setData(message));
                Logger.d("失败了");
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // exportData returns the stored account record as JSON, which Gson maps onto
                // WeInfo.
                String s = platform.getDb().exportData();
                Gson gson = new Gson();
                WeInfo weInfo = gson.fromJson(s, new TypeToken<WeInfo>() {
                }.getType());
                String platformID = platform.getDb().exportData();
                Message message = new Message();
                message.what = 1;
                message.obj = weInfo;
                EventBus.getDefault().post(new EventUtil().setTypeCode(10004).setData(message));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("取消");
                Message message = new Message();
                message.what = 0;
                EventBus.getDefault().post(new EventUtil().setTypeCode(10004).setData(message));
            }
        });
        //授权并获取用户信息
        wechat.showUser(null);
    }

    @Override
    public void qqLogin() {
        // Same flow as weLogin but run on a new thread, with what 2 and a QQInfo on success and
        // what -2 on error.
        new Thread(){
            public void run() {
                Platform qq = ShareSDK.getPlatform("QQ");
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.SSOSetting(false);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Message message = new Message();
                        message.what = -2;
                        EventBus.getDefault().post(new EventUtil().setTypeCode(10004).setData(message));
                        throwable.printStackTrace();
                    }
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        String s = platform.getDb().exportData();
                        Gson gson = new Gson();
                        QQInfo qqInfo = gson.fromJson(s, new TypeToken<QQInfo>() {
                        }.getType());
                        String platformID = platform.getDb().exportData();
                        Message message = new Message();
                        message.what = 2;
                        message.obj = qqInfo;
                        EventBus.getDefault().post(new EventUtil().setTypeCode(10004).setData(message));
                    }
                    @Override
                    public void onCancel(Platform platform, int i) {

                        Logger.d("取消");
                        Message message = new Message();
                        message.what = 0;
                        EventBus.getDefault().post(new EventUtil().setTypeCode(10004).setData(message));
                    }
                });
                qq.showUser(null);
            }

        }.start();


    }


    /**
     * Reads HomeActivity's static running flag without changing it.
     */
    @Override
    public boolean isHomeActivityRunning() {
        return HomeActivity.running;
    }
}
