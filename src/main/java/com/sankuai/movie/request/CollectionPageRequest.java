/*
 * Requests one page of the user's collections of a given type, always from the network with a zero
 * cache time.
 */
package com.sankuai.movie.request;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ugc.PageCollectVo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * A page of the user's collected items of one type, fetched through the app's INetService.
 */
public class CollectionPageRequest {
    public INetService netService;

    public CollectionPageRequest(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<PageCollectVo> getCollections(int offset, int limit, int type) {
        // needAuthorization is always true and travels as a request header, not a query value.
        // offset, limit and type go as query values, for example ?offset=0&limit=20&type=1.
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO).getCollections(offset, limit, type, true);
    }

    interface Api {
        @GET("ugc/user/collections.json")
        Observable<PageCollectVo> getCollections(@Query("offset") int offset, @Query("limit") int limit, @Query("type") int type, @Header("needAuthorization") boolean needAuthorization);
    }
}
