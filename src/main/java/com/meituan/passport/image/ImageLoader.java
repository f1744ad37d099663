/*
 * loadImage queues every load on one background thread that all loaders share, so loads run one at
 * a time in the order they were asked for. open picks a stream by the address's scheme, and the
 * decoded bitmap, or a failure, is posted back through a handler on the main looper.
 */
package com.meituan.passport.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.context.AppContextHolder;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the passport's images (avatars, the cropped portrait) by their address (content:, file:,
 * http(s):) off the main thread and hands the bitmap to its {@link BitmapLoader} on the main thread.
 */
public class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void loadImage(final String url, final BitmapLoader target) {
        // A null address or target fails at once on the caller's thread and queues nothing; with
        // no target there is no one to tell.
        if (url == null || target == null) {
            if (target != null) {
                target.onLoadFailed();
            }
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = open(url)) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    target.onBitmapLoaded(loaded);
                } else {
                    target.onLoadFailed();
                }
            });
        });
    }

    private static InputStream open(String url) throws Exception {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(url).openStream();
        }
        // Any scheme other than http and https goes through the app's content resolver, and that
        // includes content: and file: addresses.
        Context context = AppContextHolder.getContext();
        return context.getContentResolver().openInputStream(uri);
    }
}
