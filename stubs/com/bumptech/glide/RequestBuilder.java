/*
 * Stand-in for Glide's RequestBuilder (outside code, called with obfuscated members). It reads a drawable
 * resource at once, and an http address, a file or a content Uri on a worker thread; the result goes to the
 * listener (G0), then to the view (E0) or target (B0) on the main thread. a() sets the options (placeholder,
 * cache strategy), Z() the size, I0() a Uri to load. A failed load leaves the placeholder.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<>(32);
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private h2.a_2 options = new h2.h_2();
    private h2.g_2<T> listener;
    private int width;
    private int height;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> I0(Uri uri) {
        return load(uri);
    }

    public RequestBuilder<T> Z(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder<T> a(h2.a_2 options) {
        this.options = options;
        return this;
    }

    public RequestBuilder<T> G0(h2.g_2<T> listener) {
        this.listener = listener;
        return this;
    }

    public void E0(ImageView view) {
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        B0(new i2.i_2<T>() {
            @Override
            public void onResourceReady(T resource, j2.b_2 transition) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                }
            }
        });
    }

    public <Y extends i2.i_2<T>> Y B0(Y target) {
        if (model instanceof Integer) {
            deliver(target, context.getDrawable((Integer) model));
            return target;
        }
        LOADER.execute(() -> {
            try {
                Bitmap bitmap = decode();
                MAIN.post(() -> deliver(target, asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap)));
            } catch (IOException e) {
                MAIN.post(() -> fail(target, e));
            }
        });
        return target;
    }

    @SuppressWarnings("unchecked")
    private void deliver(i2.i_2<T> target, Object resource) {
        if (listener != null && listener.onResourceReady((T) resource, model, target, q1.a_2.REMOTE, true)) {
            return;
        }
        target.onResourceReady((T) resource, null);
    }

    private void fail(i2.i_2<T> target, IOException e) {
        if (listener != null && listener.onLoadFailed(new s1.q_2(e), model, target, true)) {
            return;
        }
        target.onLoadFailed(null);
    }

    private Bitmap decode() throws IOException {
        String key = String.valueOf(model);
        boolean cached = options.strategy != s1.j_2.b;
        Bitmap bitmap = cached ? MEMORY.get(key) : null;
        if (bitmap == null) {
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("not an image: " + key);
            }
            if (cached) {
                MEMORY.put(key, bitmap);
            }
        }
        return width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
    }

    private InputStream open() throws IOException {
        if (model instanceof Uri) {
            InputStream in = context.getContentResolver().openInputStream((Uri) model);
            if (in == null) {
                throw new IOException("no content at " + model);
            }
            return in;
        }
        String url = String.valueOf(model);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return connection.getInputStream();
        }
        return new FileInputStream(url);
    }
}
