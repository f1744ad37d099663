package com.sankuai.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the drawables of fetched image urls in memory; the missing ones are fetched through the
 * app's image loader and handed to their listener.
 */
public class ImagePool {
    private final Map<String, Drawable> cache = new ConcurrentHashMap<>();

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
        ImageLoader loader = ServiceLoaderFacade.load(view.getContext().getApplicationContext(), ImageLoader.class);
        loader.loadTarget(url, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                cache.put(url, drawable);
                if (listener != null) {
                    listener.onImageLoaded(url, view, drawable);
                }
            }

            @Override
            public void onError(Exception e) {
                // the view keeps no image
            }
        });
        return null;
    }
}
