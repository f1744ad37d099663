/*
 * Declares the HTTP endpoints for creating, pricing, binding coupons to and paying movie seat
 * orders, with each method returning an RxJava Observable of the parsed response. The form-encoded
 * POST methods send whatever field map the caller builds, so the request keys are set by the
 * callers and not here.
 */
package com.drarevel.rest.service;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPriceWrapper;
import com.meituan.android.movie.tradebase.pay.model.GiftInfoResult;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

public interface MoviePayOrderApi {

    @POST("/createorder/v2/create.json")
    @FormUrlEncoded
    Observable<MoviePayOrder> submitSeatOrder(@FieldMap Map<String, String> orderContents);

    /**
     * Takes the same kind of field map as submitSeatOrder and also yields a MoviePayOrder, but
     * posts to the price path instead of the create path.
     */
    @POST("/createorder/v2/price.json")
    @FormUrlEncoded
    Observable<MoviePayOrder> getPayOrderPrice(@FieldMap Map<String, String> orderContents);

    @POST("/createorder/v2/submitpay.json")
    @FormUrlEncoded
    Observable<MovieSinglePayInfo> paySeatOrder(@FieldMap Map<String, String> orderContent);

    /**
     * @param orderContent orderContent pay cinema item
     */
    @POST("/trade/submitGroupOrder.json")
    @FormUrlEncoded
    Observable<MovieMultiPayInfo> paySeatSnackOrder(@FieldMap Map<String, String> orderContent);

    /**
     * The channelId=1 query is fixed in the URL, and the Java name goodsPriceStr is sent under the
     * groupPriceStr key; the method carries the IGNORE_CACHE cache policy.
     */
    @GET("/gprice/calculate.json?channelId=1")
    @Cache(CachePolicy.IGNORE_CACHE)
    Observable<MoviePayOrderDealsPriceWrapper> getSelectedDealsPrice(@Query("groupPriceStr") String goodsPriceStr,
                                                                     @Query("userid") long userId, @Query("version_name") String version_name);

    /**
     * The wire keys differ from the Java names: goodsPriceStr goes out as dealList and goodsId as
     * cinemaId.
     */
    @GET("/gprice/moviecalculateVerOne.json?channelId=1")
    @Cache(CachePolicy.IGNORE_CACHE)
    Observable<MoviePayOrderDealsPriceWrapper> getSelectedDrareVelDealsPrice(@Query("dealList") String goodsPriceStr,
                                                                           @Query("cinemaId") long goodsId, @Query("userid") long userId, @Query("withDiscountCard") boolean withDiscountCard);

    @POST("/order/v9/order/{order_id}/bind/magiccard.json")
    Observable<MoviePayOrder> bindVoucherCoupon(@Path("order_id") long orderId, @Query("code") String code,
                                                @Query("clientType") String clientType, @Query("orderSource") String orderSource, @Query("channelId") int channelId);

    @POST("/createorder/v2/unpaid.json")
    @FormUrlEncoded
    Observable<MoviePayOrder> getUnPaidOrder(@FieldMap Map<String, String> orderContent);

    /**
     * The card code fills the path segment, while clientType, channelId and orderSource are fixed
     * in the URL.
     */
    @GET("/createorder/v1/querypointcard/{pointCardCode}.json?clientType=android&channelId=1&orderSource=movie")
    @Cache(CachePolicy.IGNORE_CACHE)
    Observable<GiftInfoResult> checkGiftCardCode(@Path("pointCardCode") String pointCardCode);

    /**
     * Like paySeatSnackOrder, this posts a caller-built field map and parses the reply as
     * MovieMultiPayInfo.
     */
    @POST("/trade/submitNewUnionPayV2.json")
    @FormUrlEncoded
    Observable<MovieMultiPayInfo> payDrareVelMultiOrder(@FieldMap Map<String, String> orderContent);
}
