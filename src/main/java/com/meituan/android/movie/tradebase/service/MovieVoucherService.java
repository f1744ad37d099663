package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.google.inject.Inject;
import com.meituan.android.movie.tradebase.pay.model.MovieBindVoucher;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Binds a typed voucher code to an unpaid seat order through MovieVoucherApi.
 */
public final class MovieVoucherService extends BaseMovieService<MovieVoucherService.MovieVoucherApi> {

    @Inject
    public MovieVoucherService(Context context) {
        super(context, MovieVoucherApi.class);
    }

    public final Observable<MovieBindVoucher> bindVoucher(long orderId, String code) {
        return createService(true).bindVoucher(orderId, code, getClientType(), getChannelId());
    }

    /**
     * Must stay an interface, because createService may wrap it in a java.lang.reflect.Proxy.
     */
    public interface MovieVoucherApi {
        @POST("/order/v9/order/{order_id}/bind/voucher.json")
        Observable<MovieBindVoucher> bindVoucher(@Path("order_id") long orderId, @Query("code") String code,
                @Query("clientType") String clientType, @Query("channelId") int channelId);
    }
}
