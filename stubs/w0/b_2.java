/*
 * Stand-in for the update checker's job (obfuscated outside code): c(context) requests the version address with
 * its headers off the main thread, gives the answer to the listener, and shows the dialog data it returns in
 * v0.VersionActivity. E() makes the update forced (the dialog can't be closed), F() keeps the newest version.
 */
package w0;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class b_2 {
    private final String url;
    private final Map<String, String> headers;
    private final x0.h_2 listener;
    public Runnable forceListener;
    public int newestVersion;

    public b_2(String url, Map<String, String> headers, x0.h_2 listener) {
        this.url = url;
        this.headers = headers;
        this.listener = listener;
    }

    public b_2 E(Runnable forceListener) {
        this.forceListener = forceListener;
        return this;
    }

    public b_2 F(int newestVersion) {
        this.newestVersion = newestVersion;
        return this;
    }

    public void c(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = fetch();
                main.post(() -> show(context, listener.onRequestVersionSuccess(this, body)));
            } catch (IOException e) {
                main.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            }
        }).start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    private void show(Context context, e_2 data) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, "v0.VersionActivity")
                .putExtra("title", data.title).putExtra("content", data.content)
                .putExtra("downloadUrl", data.downloadUrl).putExtra("force", forceListener != null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
