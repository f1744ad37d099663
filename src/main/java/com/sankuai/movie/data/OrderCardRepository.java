/*
 * Loads the order card and seat list as Observables through an OrderService proxy taken from the
 * IMovieRetrofitFacade. The constructor fetches that facade from RetrofitFacadeHolder.
 * getOrderCard2 maps each wrapped response through OrderCardMapper, which calls back into
 * toOrderCard and unwrapOrderCard to read the wrapper's data field.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.rest.model.mine.OrderCard;
import com.drarevel.rest.model.mine.OrderCardWrapper;
import com.drarevel.rest.service.OrderService;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.movie.model.datarequest.order.bean.SeatListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import rx.Observable;

public final class OrderCardRepository {
    /**
     * PatchProxy hook checked by every method except the public toOrderCard bridge.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public IMovieRetrofitFacade retrofitFacade;

    public OrderCardRepository(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = OrderCardRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14505324)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14505324);
            // A dispatched replacement returns before retrofitFacade is set.
            return;
        }
        this.retrofitFacade = RetrofitFacadeHolder.getRetrofitFacade(context);
    }

    /**
     * Builds the OrderService from the application instance with CachePolicy.IGNORE_CACHE.
     */
    private OrderService createOrderService(String cacheKey, String cacheTime) {
        Object[] objArr = {cacheKey, cacheTime};
        ChangeQuickRedirect changeQuickRedirect = OrderCardRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14105475)) {
            return (OrderService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14105475);
        }
        return this.retrofitFacade.forRetrofitService(MovieApplication.getInstance(), OrderService.class, CachePolicy.IGNORE_CACHE);
    }

    public final Observable<OrderCard> getOrderCard2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OrderCardRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4417434)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4417434);
        }
        // Requests the card for "android" and maps each wrapper to its data, so subscribers
        // receive an OrderCard, or null when the wrapper's data is null.
        return createOrderService("force_network", NetCacheTime.DEFAULT).getOrderCard("android").map(OrderCardMapper.INSTANCE);
    }

    /**
     * Public bridge for OrderCardMapper to reach the private unwrapOrderCard.
     */
    public static OrderCard toOrderCard(OrderCardWrapper orderCardWrapper) {
        return unwrapOrderCard(orderCardWrapper);
    }

    /**
     * Returns the data field directly; a null wrapper throws NullPointerException inside map,
     * which RxJava delivers to onError.
     */
    private static OrderCard unwrapOrderCard(OrderCardWrapper orderCardWrapper) {
        Object[] objArr = {orderCardWrapper};
        ChangeQuickRedirect changeQuickRedirect = OrderCardRepository.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8691944) ? (OrderCard) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8691944) : orderCardWrapper.data;
    }

    public final Observable<SeatListBean> getSeatList2(String cacheKey, long id) {
        Object[] objArr = {cacheKey, new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = OrderCardRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5173354)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5173354);
        }
        // Requests seats for the given id with "android" and true.
        return createOrderService(cacheKey, cacheKey).getSeatList(id, "android", true);
    }
}
