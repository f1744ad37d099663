/*
 * Builds the nested Api through INetService on each call and returns the voucher endpoint's
 * response as an Observable list.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.live.VoucherBean;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

import rx.Observable;

/**
 * The vouchers offered in a live show, fetched through the app's INetService.
 */
public class VoucherDataService {
    public INetService netService;

    public VoucherDataService(Context context) {
        // Loaded from the application context, so no page is held.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<List<VoucherBean>> fetchVouchers() {
        // force_network with NetCacheTime.ZERO asks the server each time rather than a cached
        // copy.
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO).getVouchers();
    }

    /**
     * A single GET with no parameters, relative to the base URL that INetService supplies.
     */
    interface Api {
        @GET("media/activity/zhibo/vouchers.json")
        Observable<List<VoucherBean>> getVouchers();
    }
}
