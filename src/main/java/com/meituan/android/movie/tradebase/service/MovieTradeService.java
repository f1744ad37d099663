/*
 * Both calls build the API with createService(true) and pass the typed code together with the
 * client type and channel id from BaseMovieService as query parameters.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.meituan.android.movie.tradebase.pay.model.MovieBindVoucher;
import com.meituan.android.movie.tradebase.pay.model.MovieCodeType;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Checks a coupon code typed on the user's coupon page and binds it to the account.
 */
public final class MovieTradeService extends BaseMovieService<MovieTradeService.MovieTradeApi> {

    public MovieTradeService(Context context) {
        super(context, MovieTradeApi.class);
    }

    /**
     * Each call constructs a new service; no instance is cached.
     */
    public static MovieTradeService getInstance(Context context) {
        return new MovieTradeService(context);
    }

    public final Observable<MovieCodeType> verifyCoupon(String code) {
        return createService(true).verifyCoupon(code, getClientType(), getChannelId());
    }

    /**
     * The first optional argument, when given, is the index of the coupon type the user chose.
     */
    public final Observable<MovieBindVoucher> verifyCodes(String code, String... args) {
        // A null or empty varargs array leaves couponType null; only args[0] is read and further
        // values are ignored.
        String couponType = args != null && args.length > 0 ? args[0] : null;
        return createService(true).verifyCodes(code, couponType, getClientType(), getChannelId());
    }

    /**
     * Both endpoints are POSTs that carry every value as a query parameter.
     */
    public interface MovieTradeApi {
        @POST("/coupon/user/codetype.json")
        Observable<MovieCodeType> verifyCoupon(@Query("code") String code,
                @Query("clientType") String clientType, @Query("channelId") int channelId);

        @POST("/coupon/user/bind.json")
        Observable<MovieBindVoucher> verifyCodes(@Query("code") String code, @Query("couponType") String couponType,
                @Query("clientType") String clientType, @Query("channelId") int channelId);
    }
}
