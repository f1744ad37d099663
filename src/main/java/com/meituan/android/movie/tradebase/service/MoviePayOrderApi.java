/*
 * Declares the payment-side endpoints of the movie order flow as Retrofit-style methods returning
 * RxJava Observables. They cover cash coupon and coupon-type lookups, order price, unpaid order
 * and order creation, payment submission for single, grouped and multi orders, protocol agreement,
 * and coupon draws. Each method takes its values as string maps. POST calls are form-encoded, so
 * @FieldMap entries go in the body and @QueryMap entries go in the URL.
 */
package com.meituan.android.movie.tradebase.service;

import com.drarevel.fluid.core.ExceptionIntercept;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.pay.model.MovieActivityCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieProtocolInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface MoviePayOrderApi {

    @GET("/coupon/user/cashcouponV2.json")
    Observable<MovieResponseAdapter<MovieCashCouponBean>> getCashCouponList(@QueryMap Map<String, String> params);

    /**
     * Takes two maps: params become form fields and query becomes URL query values, so each key
     * must go in the map the server reads it from.
     */
    @FormUrlEncoded
    @POST("/nexus/createorder/price.json")
    Observable<MovieResponseAdapter<MoviePayOrderBean>> getPayOrderPriceV2(@FieldMap Map<String, String> params,
                                                                           @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("/nexus/createorder/unpaid.json")
    Observable<MovieResponseAdapter<MoviePayOrderBean>> getUnPaidOrderV2(@FieldMap Map<String, String> params, @QueryMap Map<String, String> query);

    /**
     * The only endpoint here marked ExceptionIntercept(false); it shares its body-plus-query shape
     * with the price and unpaid calls above.
     */
    @ExceptionIntercept(false)
    @FormUrlEncoded
    @POST("/nexus/createorder/create.json")
    Observable<MovieResponseAdapter<MoviePayOrderBean>> submitSeatOrderV2(@FieldMap Map<String, String> params,
                                                                          @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("/createorder/v6/submitpay.json")
    Observable<MovieSinglePayInfo> paySeatOrder(@FieldMap Map<String, String> params, @QueryMap Map<String, String> query);

    /**
     * Unlike paySeatOrder, sends form fields only, with no query map.
     */
    @FormUrlEncoded
    @POST("/trade/submitGroupOrder.json")
    Observable<MovieMultiPayInfo> paySeatSnackOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/trade/submitNewUnionPayV6.json")
    Observable<MovieMultiPayInfo> payDrareVelMultiOrder(@FieldMap Map<String, String> params, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("/sns/agreement/sign.json")
    Observable<MovieProtocolInfo> agreeProtocol(@FieldMap Map<String, String> params, @QueryMap Map<String, String> queryMap);

    /**
     * A GET, so all values travel in the query string.
     */
    @GET("/nexus/createorder/ext/couponTypes.json")
    Observable<MovieResponseAdapter<BindCouponTypeBean>> getCouponTypeListV2(@QueryMap Map<String, String> params);

    /**
     * This and the next draw call return the same MovieActivityCouponBean wrapper but use
     * different paths, and both send form fields only.
     */
    @FormUrlEncoded
    @POST("/nexus/createorder/ext/divineCoupon/draw.json")
    Observable<MovieResponseAdapter<MovieActivityCouponBean>> divineActivityCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/market/divine/activity/draw.json")
    Observable<MovieResponseAdapter<MovieActivityCouponBean>> receiveActivityCoupon(@FieldMap Map<String, String> params);
}
