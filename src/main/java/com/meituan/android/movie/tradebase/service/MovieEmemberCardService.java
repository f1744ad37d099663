/*
 * Fetches the status of an emember discount-card application over Retrofit. The inner interface
 * declares a GET on the apply-status endpoint, keyed by the apply order id and the card id.
 * loadEmemberCardStatus calls it through the base class's getApi and composes the result with
 * unwrapResponse, so subscribers get only the status info. The method first offers the call to
 * PatchProxy, which can return a replacement Observable instead.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * Hands MovieEmemberCardApi to the base class constructor, which getApi then draws on; the
 * facade is the one RetrofitFacadeHolder gives for the context.
 */
public class MovieEmemberCardService extends BaseRetrofitService<MovieEmemberCardService.MovieEmemberCardApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Retrofit builds the implementation from this interface; both ids travel as the query
     * parameters applyOrderId and ememberCardId, and the reply arrives still wrapped in
     * MovieResponseAdapter.
     */
    interface MovieEmemberCardApi {
        @GET("/emember/v2/discountCard/apply/status.json")
        rx.Observable<MovieResponseAdapter<MovieEmemberCardStatusInfo>> getEmemberCardStatusInfo(@Query("applyOrderId") long applyOrderId, @Query("ememberCardId") long ememberCardId);
    }

    public MovieEmemberCardService(Context context, IMovieRetrofitFacade retrofitFacade) {
        super(context, retrofitFacade, MovieEmemberCardApi.class);
    }

    public final rx.Observable<MovieEmemberCardStatusInfo> loadEmemberCardStatus(long applyOrderId, long ememberCardId) {
        // The argument array gives PatchProxy a third value, byte 1, typed as Boolean, matching
        // the true passed to getApi below; index 4608 identifies this method to the patch lookup.
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(applyOrderId), Long.valueOf(ememberCardId), (byte) 1}, this, changeQuickRedirect, false, 4608, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Long.valueOf(applyOrderId), Long.valueOf(ememberCardId), (byte) 1}, this, changeQuickRedirect, false, 4608, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        // Unwraps the response envelope into the status info itself
        return getApi(true).getEmemberCardStatusInfo(applyOrderId, ememberCardId).compose(BaseRetrofitService.<MovieEmemberCardStatusInfo>unwrapResponse());
    }
}
