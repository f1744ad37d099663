/*
 * Guice module that builds the app's networking objects as singletons: a 10 MB disk cache, a
 * Retrofit that puts that cache on the injected OkHttpClient and parses JSON with the shared Gson,
 * and a RetrofitProxy wrapping that Retrofit. Guice resolves them in dependency order: Cache, then
 * Retrofit, then the proxy. Each provider first offers its call to the Robust patch hook and
 * returns the patch's result when one claims it.
 */
package com.sankuai.movie.retrofit;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.movie.provider.GsonProvider;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

public class RetrofitModule extends AbstractModule {
    /**
     * While this is null, every provider runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void configure() {

    }

    @Provides
    @Singleton
    public Cache provideCache(Context context) {
        // Robust hot-patch dispatch
        if (changeQuickRedirect != null
            && PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, false, 869)) {
            return (Cache)PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect,
                false, 869);
        } else {

            File responseDir = new File(context.getCacheDir(), "responses");

            Cache cache = null;
            try {
                // Cache size is 10 * 1024 * 1024 = 10,485,760 bytes.
                cache = new Cache(responseDir, 10 * 1024 * 1024);
            } catch (Exception e) {
                // If construction throws, the method returns null, and that null is what the
                // Retrofit provider receives.
                e.printStackTrace();
            }
            return cache;
        }
    }

    @Provides
    @Singleton
    public Retrofit Retrofit(OkHttpClient okHttpClient, Cache cache) {
        if (changeQuickRedirect != null
            && PatchProxy.isSupport(new Object[] {okHttpClient, cache}, this, changeQuickRedirect, false, 867)) {
            return (Retrofit)PatchProxy.accessDispatch(new Object[] {okHttpClient, cache}, this, changeQuickRedirect,
                false, 867);
        } else {
            // The cache is set on the client before the call factory is built from it.
            okHttpClient.setCache(cache);

            return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl("https://api.cinema.example")
                .callFactory(OkHttpCallFactory.create(okHttpClient)).build();
        }
    }

    @Provides
    @Singleton
    public RetrofitProxy mRetrofitProxy(Retrofit retrofit) {
        if (changeQuickRedirect != null
            && PatchProxy.isSupport(new Object[] {retrofit}, this, changeQuickRedirect, false, 868)) {
            return (RetrofitProxy)PatchProxy.accessDispatch(new Object[] {retrofit}, this, changeQuickRedirect, false, 868);
        } else {
            // The RetrofitProxyHandler is attached here.
            return RetrofitProxy.from(retrofit).withHandler(new RetrofitProxyHandler());
        }
    }

}
