package com.squareup.picasso;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.squareup.picasso.progressive.ProgressiveDiskCacheFactory;

/**
 * Entry point of the image loader: one instance per process, bound to the application context.
 * The loading, caching and decoding are Glide's.
 */
public class Picasso {
    /**
     * Where a result came from: Glide tells memory hits apart, anything else counts as a load.
     */
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private static volatile Picasso singleton;
    private static DiskCache progressiveDiskCache;

    final Context context;

    private Picasso(Context context) {
        this.context = context;
    }

    public static Picasso with(Context context) {
        if (singleton == null) {
            synchronized (Picasso.class) {
                if (singleton == null) {
                    singleton = new Picasso(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    /**
     * The pool that decoded bitmaps are taken from and given back to. Needs with() to have run.
     */
    public static BitmapPool getBitmapPool() {
        return Glide.get(singleton.context).getBitmapPool();
    }

    /**
     * Lets requests load models of the given class, through the loader given.
     */
    public static <T, Y> void register(Context context, Class<T> modelClass, Class<Y> resourceClass, final ModelLoader<T, Y> loader) {
        Glide.get(context).register(modelClass, resourceClass, new ModelLoaderFactory<T, Y>() {
            @Override
            public ModelLoader<T, Y> build(Context context, GenericLoaderFactory factories) {
                return loader;
            }

            @Override
            public void teardown() {
            }
        });
    }

    /**
     * Where partly loaded progressive JPEGs are kept, made on first use. Needs with() to have run.
     */
    public static synchronized DiskCache getProgressiveDiskCache() {
        if (progressiveDiskCache == null) {
            progressiveDiskCache = new ProgressiveDiskCacheFactory(singleton.context).build();
        }
        return progressiveDiskCache;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(this, path);
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri);
    }

    public RequestCreator load(int resourceId) {
        return new RequestCreator(this, resourceId);
    }

    public RequestCreator load(Drawable drawable) {
        return new RequestCreator(this, drawable);
    }

    public void clearMemory() {
        Glide.get(context).clearMemory();
    }
}
