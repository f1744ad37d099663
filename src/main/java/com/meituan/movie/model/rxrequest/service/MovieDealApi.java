/*
 * Declares Retrofit calls for single-purchase goods: price calculation, deal detail and list,
 * order submit, pay status, order release, pay request and order detail. Every path starts with a
 * slash and uses no shared prefix constant. The list calls and the order submit take a
 * caller-built map whose entries become query parameters or form fields, so the map's keys must
 * match what the endpoint reads.
 */
package com.meituan.movie.model.rxrequest.service;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.deal.MovieDealPayStatus;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.model.MovieSingleDealPrice;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface MovieDealApi {

    /**
     * Quantity, promotion, price, cinema, user and token are all plain query values; price is a
     * double and is written into the URL as text.
     */
    @GET("/gprice/goodscalculate.json")
    Observable<MovieSingleDealPrice> getDealCalculatedPriceInfo(
            @Query("dealId") long dealId,
            @Query("quantity") long num,
            @Query("promotionId") long promotionId,
            @Query("price") double price,
            @Query("cinemaId") long cinemaId,
            @Query("userid") long userId,
            @Query("token") String token,
            @Query("channelId") int channelId);

    /**
     * lng and lat send the caller's position as doubles next to the deal and cinema ids.
     */
    @GET("/goods/queryDealById.json")
    Observable<MovieDealDetail> getDealDetailInfo(
            @Query("dealId") long dealId,
            @Query("cinemaId") long cinemaId,
            @Query("lng") double lng,
            @Query("lat") double lat,
            @Query("userId") long userId,
            @Query("channelId") int channel,
            @Query("version_name") String versionName);

    // 单买商品列表
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("/goods/queryDealList.json?channelId=1")
    Observable<MovieDealList> getDealList(@QueryMap Map<String, String> map);

    // 单买&猫眼商品列表
    @Cache(CachePolicy.PREFER_CACHE)
    @GET("/goods/queryDealList.json")
    Observable<MovieDealList> getDrareVelDealList(@QueryMap Map<String, String> map);

    // 单买商品的支付订单提交
    @FormUrlEncoded
    @POST("/trade/submitSellOrder.json?channelId=1")
    Observable<MovieDealOrderSubmitResult> submitDealOrder(@FieldMap Map<String, String> map);

    // 订单的可以支付状态查询
    @GET("/goods/trade/order/{orderId}/pay/result.json")
    Observable<MovieDealPayStatus> getDealPayStatusInfo(@Path("orderId") long orderId);

    /**
     * Java picks between the two releaseDealOrder overloads by the type of the second argument.
     * releaseDealOrder(u, 42L, t) sends orderId=42, while a String such as "42" goes to the other
     * overload and is sent as orderIds.
     */
    @GET("/ordercenter/release.json")
    Observable<MovieDealOrderRelease> releaseDealOrder(
            @Query("userId") long userId,
            @Query("orderId") long disOrderId,
            @Query("token") String token);

    /**
     * The String overload: the caller builds the orderIds text, and whatever it holds is sent as
     * one query value.
     */
    @GET("/ordercenter/release.json")
    Observable<MovieDealOrderRelease> releaseDealOrder(
            @Query("userId") long userId,
            @Query("orderIds") String dlsOrderIds,
            @Query("token") String token);

    /**
     * payInfo is sent as the request body, not as form fields, with the order id in the path.
     */
    @POST("/goods/trade/order/{disOrderId}/pay/request.json")
    Observable<MovieDealOrderSubmitResult> requestPay(
                    @Path("disOrderId") long disOrderId,
                    @Body String payInfo);

    /**
     * Marked PREFER_NETWORK, unlike the two deal lists above, which are marked PREFER_CACHE.
     */
    @Cache(CachePolicy.PREFER_NETWORK)
    @GET("/goods/trade/order/{orderId}.json")
    Observable<MovieDealOrderPageInfo> getDealOrderDetail(@Path("orderId") long disOrderId);

}
