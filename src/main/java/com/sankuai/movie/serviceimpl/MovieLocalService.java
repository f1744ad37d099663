/*
 * Fetches the number of show cards the user holds. The caller picks the fetch mode, but the cache
 * time is always half an hour, even for "force_network".
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.mine.bean.ShowCardCount;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;

import rx.Observable;

/**
 * The number of show cards the user holds.
 */
public class MovieLocalService {
    public INetService netService;

    public MovieLocalService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<ShowCardCount> loadShowCardCount(String cachePolicy) {
        // needAuthorization is sent as true. The Api is built on each call from the INetService
        // loaded in the constructor.
        return this.netService.create(Api.class, cachePolicy, NetCacheTime.HALF_HOUR).getShowCardCount(true);
    }

    interface Api {
        @GET("emember/v2/showCard/count.json")
        Observable<ShowCardCount> getShowCardCount(@Header("needAuthorization") boolean needAuthorization);
    }
}
