package com.sankuai.movie.store;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.SeatListBean;
import com.meituan.movie.model.rxrequest.service.OrderService;

import rx.Observable;

/**
 * The user's order lists, loaded with a cache policy ("force_network", "prefer_cache", ...).
 */
public class OrderStore {
    public INetService netService;

    public OrderStore(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private OrderService service(String cachePolicy) {
        return this.netService.create(OrderService.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    public Observable<SeatListBean> getSeatOrders(String cachePolicy, int category) {
        return service(cachePolicy).getSeatList(cachePolicy, category, true);
    }
}
