/*
 * Extends DActivity with a setup step, Minit, which records the screen's extras and mId, builds a
 * loading dialog without showing it, and can bind the music service, which onDestroy unbinds. The
 * download step chains through DActivity: canDownLoad asks for the storage permissions,
 * DActivity's grant path calls onPermissionsGranted, and that calls canDownLoadCallBack, which
 * subclasses override.
 */
package com.alribex.mamaguangchangwu;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.DActivity;
import com.example.threelibrary.model.XimaMp3;
import com.example.threelibrary.service.BaseMusicService;

/**
 * The app's base screen: the item it shows (mId extra), a loading dialog, the music service when it asks for it,
 * the track it works on, and the permission-gated download step.
 */
public abstract class MActivity extends DActivity {
    public Context context;
    public String mId;
    public ProgressDialog loading;
    public boolean barInit = true;
    public DActivity dActivity;
    public BaseMusicService musicService;
    public XimaMp3 ximaMp3;
    private ServiceConnection musicConnection;

    public void Minit(Activity activity) {
        initFunActivity(activity);
        context = activity;
        dActivity = this;
        // Null when the starting intent has no mId extra.
        mId = activity.getIntent().getStringExtra("mId");
        loading = new ProgressDialog(activity);
        loading.setMessage("加载中");
    }

    /** As Minit(activity), and with bindMusic it binds the app's music service into musicService. */
    public void Minit(Activity activity, boolean bindMusic) {
        Minit(activity);
        if (bindMusic) {
            musicConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // The binder is turned into a service through BaseMethod, so musicService
                    // stays null until this asynchronous callback runs after bindService.
                    musicService = (BaseMusicService) BaseApplication.baseMethod.getMusicService(binder);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    musicService = null;
                }
            };
            // BIND_AUTO_CREATE creates the service if it isn't running and keeps it alive while
            // this binding lasts.
            bindService(BaseApplication.baseMethod.getMusicServiceIntent(activity), musicConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when Minit bound with bindMusic, since unbinding a connection that was
        // never bound throws IllegalArgumentException.
        if (musicConnection != null) {
            unbindService(musicConnection);
        }
        super.onDestroy();
    }

    public abstract void dobusiness(Context mContext, int index);

    /** Asks, with the message, for the storage permissions; on a full grant canDownLoadCallBack runs. */
    public void canDownLoad(String message) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, message);
    }

    @Override
    protected void onPermissionsGranted(String message) {
        canDownLoadCallBack();
    }

    /**
     * Empty by default; subclasses put the download here.
     */
    public void canDownLoadCallBack() {
    }
}
