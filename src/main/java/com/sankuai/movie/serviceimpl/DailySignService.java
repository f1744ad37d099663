/*
 * Pages through the daily signs, passing limit, offset and timestamp straight through as query
 * values. Unlike most services here, it uses "prefer_cache" with a half-hour cache time rather
 * than forcing the network.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.DailiSignResult;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The daily sign pages: a page of limit signs from offset, before the given timestamp (0 for now).
 */
public class DailySignService {
    public INetService netService;

    public DailySignService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<DailiSignResult> getDailySigns(int limit, int offset, long timestamp) {
        // Parameter order is limit then offset, the reverse of the other paging calls in these
        // services, so callers must not swap them.
        return this.netService.create(Api.class, "prefer_cache", NetCacheTime.HALF_HOUR).getDailySigns(limit, offset, timestamp);
    }

    interface Api {
        @GET("mmdb/movie/daily/signs.json")
        Observable<DailiSignResult> getDailySigns(@Query("limit") int limit, @Query("offset") int offset, @Query("timestamp") long timestamp);
    }
}
