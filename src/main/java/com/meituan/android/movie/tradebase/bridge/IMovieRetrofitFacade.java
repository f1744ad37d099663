package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;

import com.google.gson.Gson;
import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.cache.CachePolicy;

/**
 * Retrofit
 */
public interface IMovieRetrofitFacade extends IProvider {
    <T> T forRetrofitService(Context context, Class<T> service, CachePolicy cachePolicy);

    <T> T forRetrofitService(Class<T> service, CachePolicy cachePolicy, Gson gson);

    <T> T forRetrofitService(Class<T> clazz, CachePolicy policy, String wxVersion, Gson gson);
}
