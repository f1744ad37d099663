/*
 * Builds the request for a spring festival activity's scan entrance. The constructor loads the net
 * service once. Each createObservable call asks ApiService for the entrance of the activity id and
 * type in the params' extra, with the "force_network" policy and NO_CACHE.
 */
package com.sankuai.movie.springfestival;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.service.net.CacheTime;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.springfestival.ScanEntrance;
import com.drarevel.rest.service.ApiService;

import rx.Observable;

/**
 * Loads the scan entrance of the activity that the params name, always over the network.
 */
public final class PhoneVerifyApi extends UseCase<Param, ScanEntrance> {

    public INetService netService;

    public PhoneVerifyApi(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    @Override
    public Observable<? extends ScanEntrance> createObservable(PageParams<Param> params) {
        // params.extra must not be null, or this throws a NullPointerException before any request
        // is built.
        return this.netService.create(ApiService.class, "force_network", CacheTime.NO_CACHE)
                .springFestivalScanEntrance(params.extra.activityId, params.extra.activityType);
    }
}
