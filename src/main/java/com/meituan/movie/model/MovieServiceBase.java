package com.meituan.movie.model;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

/**
 * Base of the model layer's Retrofit services: builds the API interface apiClass through the
 * app's INetService, either straight from the network or preferring the cache.
 */
public class MovieServiceBase<T> {
    public Context context;
    public Class<T> apiClass;

    public MovieServiceBase(Context context, Class<T> apiClass) {
        this.context = context;
        this.apiClass = apiClass;
    }

    public T getApi(boolean forceNetwork) {
        INetService netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        return netService.create(apiClass, forceNetwork ? "force_network" : "prefer_cache", forceNetwork ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }
}
