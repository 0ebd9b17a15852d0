package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.common.app.util.ErrorLogger;

/**
 * Downloads an image off the main thread and sets it on the ImageView on the main thread.
 */
public class ImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    /** context: a Context or Fragment; the image is loaded the same way for either. */
    public static void load(Object context, String url, ImageView imageView) {
        loadInto(url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadInto(url, imageView);
    }

    private static void loadInto(final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A recycled row may be rebound to another URL before this download ends; the tag tells.
        imageView.setTag(url);
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = download(url);
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
