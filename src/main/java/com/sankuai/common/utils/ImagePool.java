package com.sankuai.common.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the drawables of fetched image urls in memory and fetches the missing ones in the
 * background, handing each to its listener on the main thread.
 */
public class ImagePool {
    private final Map<String, Drawable> cache = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean isCached(String url) {
        return url != null && cache.containsKey(url);
    }

    public Drawable getCachedDrawable(String url, ImageView view) {
        return url == null ? null : cache.get(url);
    }

    /** Returns the cached drawable, or null after starting a fetch whose result goes to listener. */
    public Drawable loadDrawable(final String url, final ImageView view, final ImageLoadListener listener) {
        Drawable cached = getCachedDrawable(url, view);
        if (cached != null || url == null) {
            return cached;
        }
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Drawable drawable = new BitmapDrawable(view.getResources(), in);
                cache.put(url, drawable);
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onImageLoaded(url, view, drawable);
                    }
                });
            } catch (Exception e) {
                // the view keeps no image
            }
        });
        return null;
    }
}
