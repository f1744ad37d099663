/*
 * Exposes one GET endpoint that fetches a cinema's ticket-verify state as an rx Observable. create
 * wires the service to a MovieRxServiceFacade and the Api interface. queryVerifyTicket calls that
 * API and composes unwrapResponse, which turns the stream of MovieMmcsResponse envelopes into a
 * stream of bare MovieVerifyTicket values.
 */
package com.sankuai.movie.order;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.service.BaseRetrofitService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.order.ticketverify.MovieVerifyTicket;
import com.sankuai.movie.trade.bridge.MovieRxServiceFacade;

import rx.Observable;

public final class MovieOrderService extends BaseRetrofitService<MovieOrderService.Api> {

    public static ChangeQuickRedirect changeQuickRedirect;

    interface Api {

        @GET("/exchange/ticket/verify/show.json")
        Observable<MovieMmcsResponse<MovieVerifyTicket>> getVerifyTicket(@Query("cinemaId") String cinemaId);
    }

    public static MovieOrderService create(Context context) {
        // When PatchProxy reports a replacement for this method, the dispatched result is returned
        // and the body below is skipped; the other methods in this file open with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16334173)) {
            return (MovieOrderService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16334173);
        }
        MovieRxServiceFacade facade = new MovieRxServiceFacade();
        return new MovieOrderService(context, facade, Api.class);
    }

    private MovieOrderService(Context context, IMovieRetrofitFacade facade, Class<Api> clazz) {
        // Java requires super to run first, so the patch hook here cannot skip base construction,
        // and nothing follows it either way.
        super(context, facade, clazz);
        if (PatchProxy.isSupport(new Object[]{context, facade, clazz}, this, changeQuickRedirect, 9183237)) {
            PatchProxy.accessDispatch(new Object[]{context, facade, clazz}, this, changeQuickRedirect, 9183237);
        }
    }

    public final Observable<MovieVerifyTicket> queryVerifyTicket(String cinemaId) {
        if (PatchProxy.isSupport(new Object[]{cinemaId}, this, changeQuickRedirect, 12354618)) {
            return (Observable<MovieVerifyTicket>) PatchProxy.accessDispatch(new Object[]{cinemaId}, this, changeQuickRedirect, 12354618);
        }
        // The numeric cinema id is sent as the cinemaId query string.
        return getApi().getVerifyTicket(cinemaId).compose(BaseRetrofitService.<MovieVerifyTicket>unwrapResponse());
    }
}
