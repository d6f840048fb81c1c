package com.alribex.mamaguangchangwu;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.example.threelibrary.DActivity;

/**
 * The app's base screen: the item it shows (mId extra), a loading dialog, and the permission-gated download step.
 */
public abstract class MActivity extends DActivity {
    public Context context;
    public String mId;
    public ProgressDialog loading;
    public boolean barInit = true;
    public DActivity dActivity;

    public void Minit(Activity activity) {
        initFunActivity(activity);
        context = activity;
        dActivity = this;
        mId = activity.getIntent().getStringExtra("mId");
        loading = new ProgressDialog(activity);
        loading.setMessage("加载中");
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

    public void canDownLoadCallBack() {
    }
}
