/*
 * Configures Glide in two steps. applyOptions sizes the memory cache from the app's own setting
 * and sizes the bitmap pool to keep the pool-to-cache ratio that Glide's MemorySizeCalculator
 * computes for the device. It also prefers ARGB_8888 decoding. registerComponents routes GlideUrl
 * loads through an OkHttp client with 10-second connect, read and write timeouts and a timing
 * interceptor.
 */
package com.sankuai.movie;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.ImageTimingInterceptor;
import com.sankuai.common.utils.AppFileUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class DrarevelGlideModule implements GlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        Object[] objArr = {context, builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3848726)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3848726);
            return;
        }
        int memoryCacheSize = AppFileUtils.getImageMemoryCacheSize(context);
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        // The bitmap pool is the app's cache size scaled by the ratio of the calculator's two sizes
        int bitmapPoolSize = (int) (((float) memoryCacheSize) * (((float) calculator.getBitmapPoolSize()) / ((float) calculator.getMemoryCacheSize())));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // Glide keeps its request on each view under this id tag instead of the view's plain tag,
        // leaving setTag free for other code.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        Object[] objArr = {context, glide};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14567368)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14567368);
            return;
        }
        // Registering this factory for GlideUrl to InputStream means image URL fetches use this
        // client rather than Glide's default loader.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(10L, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(10L, TimeUnit.SECONDS);
        // The interceptor sits on the client itself, so every image request made through this
        // loader passes through it.
        okHttpClient.interceptors().add(new ImageTimingInterceptor());
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
