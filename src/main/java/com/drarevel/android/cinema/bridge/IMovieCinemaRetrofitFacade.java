/*
 * Declares a provider that builds a Retrofit-style service object for a given interface class
 * under a CachePolicy, optionally with a caller-supplied Gson instance.
 */
package com.drarevel.android.cinema.bridge;

import com.google.gson.Gson;
import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.cache.CachePolicy;

public interface IMovieCinemaRetrofitFacade extends IProvider {
    <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy);

    <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy, Gson gson);
}
