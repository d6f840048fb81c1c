/*
 * Gives every screen its extras, a started flag and event delivery. onCreate registers with
 * EventBus and onDestroy unregisters, so a screen receives events for its whole life but acts on
 * the permission event only while isRunning, between onStart and onStop. Downloads go to the app's
 * service as a JSON DownFile, and showPrivacy records consent in BaseApplication.settings.
 */
package com.example.threelibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.threelibrary.database.down.DownFile;
import com.example.threelibrary.util.CommonResult;
import com.example.threelibrary.util.EventMessage;
import com.example.threelibrary.util.TrStatic;
import com.google.gson.Gson;
import com.jgl.baselibrary.model.ShareInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The library's base screen: its extras, its running state, the last API answer and share info, the download
 * service and the permission-gated step.
 */
public class DActivity extends AppCompatActivity {
    public DActivity thisActivity;
    public Bundle paramBundle;
    public boolean isRunning;
    public String apiResult;
    public ShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFunActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isRunning = true;
    }

    @Override
    protected void onStop() {
        isRunning = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initFunActivity(Activity activity) {
        // The cast needs a DActivity. getExtras gives null when the intent has no extras, so
        // paramBundle may be null.
        thisActivity = (DActivity) activity;
        paramBundle = activity.getIntent().getExtras();
    }

    public void Minit(Activity activity) {
        initFunActivity(activity);
    }

    /**
     * The privacy consent: agreeing keeps it under "friendsMessage" and calls back code 1, refusing calls back 0.
     */
    public void showPrivacy(TrStatic.OnCommonListener listener) {
        ConfirmPopupView popup = new ca.a_2.a_3(this).p(false).o(false).h("用户协议和隐私政策", "", "不同意", "同意",
                () -> {
                    // Stores the current time in seconds as text, built by string concatenation.
                    BaseApplication.settings.putString("friendsMessage", "" + TrStatic.getCurrentTimeSeconds());
                    listener.callback(result(1));
                },
                () -> listener.callback(result(0)), false);
        TrStatic.setAgreementText(popup.getContentTextView());
        popup.G();
    }

    private static CommonResult result(int code) {
        CommonResult result = new CommonResult();
        result.setCode(code);
        return result;
    }

    /** Starts the app's download service for the task. */
    public void startDownService(DownFile task) {
        Intent intent = BaseApplication.baseMethod.getDownAriaServiceIntent(this);
        // DownloadAriaService reads the same "downFile" key back into a DownFile, so the key and
        // the Gson form must match.
        intent.putExtra("downFile", new Gson().toJson(task));
        startService(intent);
    }

    /** Confirms with the message, requests the permissions, and on a full grant calls onPermissionsGranted. */
    public void requestPermissions(String[] permissions, String message) {
        TrStatic.confirmWithCallback(message, new PermissionRequestCallback(this, permissions, message));
    }

    public void sendEvent(int code, String message) {
        // DActivity's subscriber uses EventBus's default posting mode, so every registered screen
        // handles the event on this thread before post returns.
        EventBus.getDefault().post(new EventMessage().setCode(code).setData(message));
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // Every running, registered DActivity gets the same event, so each started screen calls
        // onPermissionsGranted. The data must be a String or the cast throws.
        if (message.getCode() == 10021 && isRunning) {
            onPermissionsGranted((String) message.getData());
        }
    }

    /**
     * Empty hook; MActivity overrides it to call canDownLoadCallBack.
     */
    protected void onPermissionsGranted(String message) {
    }
}
