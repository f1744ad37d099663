/*
 * Builds a Retrofit-backed client for an A/B experiment endpoint and exposes one call that fetches
 * the experiment result for a cinema. getInstance passes the context's Retrofit facade and the
 * MovieABApi interface to the base service. fetchStrategyList then calls createDefaultService()
 * from the base class and invokes getStrategyList on it, returning the Observable.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.common.AbTestModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * AB 测试服务。
 */
public final class AbTestService extends BaseMovieService2<AbTestService.MovieABApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call that PatchProxy does not redirect builds a new instance, since nothing is cached
     * here.
     */
    public static AbTestService getInstance(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, 4425631) ? (AbTestService) PatchProxy.accessDispatch(objArr, null, redirect, 4425631) : new AbTestService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    private AbTestService(final Context context, final IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(context, iMovieRetrofitFacade, MovieABApi.class);
        Object[] objArr = {context, iMovieRetrofitFacade};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The super constructor has already run at this point, so a dispatched handler runs after
        // the base setup.
        if (PatchProxy.isSupport(objArr, this, redirect, 5227526)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5227526);
        }
    }

    /**
     * The olapeId sent is the fixed value 35, and the Observable is returned straight from the API
     * interface with no mapping or scheduling added here.
     */
    public final Observable<AbTestModel> fetchStrategyList(final String cinemaId) {
        Object[] objArr = {cinemaId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The open id is the device uuid and the city id comes from the base service. The city id
        // is sent as a decimal string, and cinemaId is passed as given.
        return PatchProxy.isSupport(objArr, this, redirect, 8625382) ? (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 8625382) : createDefaultService().getStrategyList(35, environment.getUuid(), String.valueOf(getCityId()), cinemaId);
    }

    /**
     * Retrofit maps getStrategyList to GET api/olape/hitexp.json, sending each argument as the
     * named query parameter, with AbTestModel as the declared result type.
     */
    public interface MovieABApi {
        @GET("api/olape/hitexp.json")
        Observable<AbTestModel> getStrategyList(@Query("olapeId") int oLapeId, @Query("openId") String openId, @Query("cityId") String cityId, @Query("cinemaId") String cinemaId);
    }
}
