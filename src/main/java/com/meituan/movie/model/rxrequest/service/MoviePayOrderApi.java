/*
 * Declares Retrofit calls for seat orders: create an order, reload an unpaid order, price it,
 * check a gift card, pay for seats with snacks, bind a voucher, price selected deals and pay a
 * combined order. Most calls are form-encoded POSTs whose fields come from a caller-built map, so
 * the map's keys decide what the server receives. Where an order id is needed, it fills the path.
 */
package com.meituan.movie.model.rxrequest.service;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPriceWrapper;
import com.meituan.android.movie.tradebase.pay.model.GiftInfoResult;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

public interface MoviePayOrderApi {

    // 订单提交
    @FormUrlEncoded
    @POST("/createorder/v1/createOrder.json")
    Observable<MoviePayOrder> submitSeatOrder(@FieldMap Map<String, String> map);

    /**
     * Posts the caller's map as form fields against an existing order id, reading back the same
     * MoviePayOrder type as order creation.
     */
    @FormUrlEncoded
    @POST("/createorder/v1/order/{orderId}/unpaid.json")
    Observable<MoviePayOrder> getUnPaidOrder(
            @Path("orderId") long orderId,
            @FieldMap Map<String, String> map);

    // 订单价格查询
    @FormUrlEncoded
    @POST("/createorder/v1/order/{orderId}/price.json")
    Observable<MoviePayOrder> getPayOrderPrice(
            @Path("orderId") long orderId,
            @FieldMap Map<String, String> map);

    // 礼品卡验证
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("/createorder/v1/querypointcard/{pointCardCode}.json?clientType=android&channelId=1&orderSource=movie")
    Observable<GiftInfoResult> checkGiftCardCode(@Path("pointCardCode") String code);

    // 订单提交
    @FormUrlEncoded
    @POST("/trade/submitGroupOrder.json")
    Observable<MovieMultiPayInfo> paySeatSnackOrder(@FieldMap Map<String, String> map);

    // 验证卡券绑定
    @POST("/order/v9/order/{orderId}/bind/magiccard.json")
    Observable<MoviePayOrder> bindVoucherCoupon(
            @Path("orderId") long orderId,
            @Query("code") String code,
            @Query("clientType") String clentType,
            @Query("orderSource") String orderSource,
            @Query("channelId") int channelId);

    /**
     * Marked IGNORE_CACHE like the gift-card check; the selected deals arrive packed in
     * groupPriceStr, which the caller builds.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("/gprice/calculate.json?channelId=1")
    Observable<MoviePayOrderDealsPriceWrapper> getSelectedDealsPrice(
            @Query("groupPriceStr") String groupPriceStr,
            @Query("userid") long userId,
            @Query("version_name") String versionName);

    /**
     * Variant keyed by a dealList string and a cinema id instead of groupPriceStr and a version
     * name.
     */
    @Cache(CachePolicy.IGNORE_CACHE)
    @GET("/gprice/moviecalculate.json?channelId=1")
    Observable<MoviePayOrderDealsPriceWrapper> getSelectedDrareVelDealsPrice(
            @Query("dealList") String dealList,
            @Query("cinemaId") long cinemaId,
            @Query("userid") long userId);

    // 单买&猫眼优惠券提交
    @FormUrlEncoded
    @POST("/trade/submitNewUnionPay.json")
    Observable<MovieMultiPayInfo> payDrareVelMultiOrder(@FieldMap Map<String, String> map);

}
