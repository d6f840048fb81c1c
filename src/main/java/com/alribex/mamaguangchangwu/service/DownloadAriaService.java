/*
 * Receives a DownFile as JSON from DActivity.startDownService and copies its URL to its path on a
 * new thread for each start. It then sets the status of the matching rows and stops itself for
 * that start. Each start runs on its own thread, so several downloads can run at once.
 */
package com.alribex.mamaguangchangwu.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;

import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.database.down.DownFile;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a started task ("downFile" extra) to its path on a worker thread, then marks its downfile row done
 * (status 1), or failed (status 2).
 */
public class DownloadAriaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system won't restart the service with a null intent, so the
        // extra is read without a check.
        DownFile task = new Gson().fromJson(intent.getStringExtra("downFile"), DownFile.class);
        new Thread(() -> {
            int status = download(task) ? 1 : 2;
            ContentValues values = new ContentValues();
            values.put("status", status);
            // Every row matching both mId and cateGory gets the status; if no row matches, nothing
            // is updated.
            BaseApplication.downloadDb.getWritableDatabase().update("downfile", values, "mId = ? and cateGory = ?",
                    new String[]{task.getMid(), task.getCateGory()});
            // stopSelf(startId) stops the service only if no later start has arrived.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private static boolean download(DownFile task) {
        File file = new File(task.getPath());
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return true;
        } catch (IOException e) {
            // Removes a partial file, so a failed task leaves none behind.
            file.delete();
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
