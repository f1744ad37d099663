/*
 * Both price calls turn the deals with a chosen count into the same JSON list. Each call gets a
 * fresh API service and reads the user id from the login session at call time. The API's
 * Observable is returned as it is, and the caller subscribes to it.
 */
package com.sankuai.movie.payseat;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.google.gson.Gson;
import com.google.inject.Inject;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPriceWrapper;
import com.meituan.movie.model.rxrequest.service.MoviePayOrderApi;
import com.sankuai.common.device.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Prices the snack sheet's chosen deals over the pay API's price calls: a group order's deals as
 * one group price, other orders' deals for their cinema. The chosen deals go as a JSON list of
 * their ids, prices and counts; deals with no count are left out.
 */
public class DealsPriceService {
    private final Context context;

    @Inject
    public DealsPriceService(Context context) {
        // Keeps the application context, so a long-held service does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * A new Retrofit service is made for each call, with the cache policy set to IGNORE_CACHE.
     */
    private MoviePayOrderApi api() {
        return RetrofitFacadeHolder.getRetrofitFacade(context).forRetrofitService(context, MoviePayOrderApi.class, CachePolicy.IGNORE_CACHE);
    }

    private long userId() {
        ILoginSession session = ServiceLoaderFacade.load(context, ILoginSession.class);
        // With no login session the user id sent is 0.
        return session != null ? session.getUserId() : 0L;
    }

    /**
     * For example, deal A with count 2 and deal B with count 0 give a one-element list for A with
     * quantity 2. With no deal chosen the result is "[]".
     */
    private static String chosenDealsJson(MovieDealList dealList) {
        List<MovieChosenDealItemParam> chosen = new ArrayList<>();
        for (MovieDeal deal : dealList.getAllDealsList()) {
            if (deal.localSelectedCount > 0) {
                MovieChosenDealItemParam param = new MovieChosenDealItemParam();
                param.dealId = deal.dealId;
                param.price = deal.price;
                param.promotionId = deal.promotionId;
                param.quantity = deal.localSelectedCount;
                chosen.add(param);
            }
        }
        return new Gson().toJson(chosen);
    }

    public Observable<MoviePayOrderDealsPriceWrapper> getGroupDealsPrice(MovieDealList dealList) {
        // The group call sends the app's version name and no cinema id.
        return api().getSelectedDealsPrice(chosenDealsJson(dealList), userId(), DeviceInfo2.versionName);
    }

    public Observable<MoviePayOrderDealsPriceWrapper> getDealsPrice(MovieDealList dealList, long cinemaId) {
        // The cinema call sends the cinema id and no version name.
        return api().getSelectedDrareVelDealsPrice(chosenDealsJson(dealList), cinemaId, userId());
    }
}
