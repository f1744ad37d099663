/*
 * Wraps the cashier pay endpoint for seat orders. pay first gets a fingerprint token and then
 * chains requestPaySeatOrder, which builds the form fields, adds the shared trade parameters and
 * calls the Retrofit API. Every response passes through checkPayResult, so a response the server
 * marks as failed arrives downstream as an error and never as a value.
 */
package com.sankuai.movie.payseat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.trade.service.BaseTradeService;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class MoviePayService extends BaseTradeService<MoviePayService$MoviePayApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Inject
    public MoviePayService(Context context) {
        // The base class is given the API interface and the base URL used to build the Retrofit
        // service.
        super(context, MoviePayService$MoviePayApi.class, "https://pay.cinema.example");
    }

    /**
     * A RuntimeException thrown inside doOnNext becomes an onError for subscribers, carrying the
     * response's error text.
     */
    static void checkPayResult(MovieSinglePayInfo movieSinglePayInfo) {
        if (!movieSinglePayInfo.isRequestSucceed()) {
            throw new RuntimeException(movieSinglePayInfo.error.toString());
        }
    }

    public final rx.Observable<MovieSinglePayInfo> pay(long orderID, String phoneNo, List<MovieDrarevelCoupon> drarevelCoupons, int priceType, String pointCardCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(orderID), phoneNo, drarevelCoupons, new Integer(priceType), pointCardCode}, this, changeQuickRedirect, false)) {
            return (rx.Observable<MovieSinglePayInfo>) PatchProxy.accessDispatch(new Object[]{new Long(orderID), phoneNo, drarevelCoupons, new Integer(priceType), pointCardCode}, this, changeQuickRedirect, false);
        }
        // The fingerprint token is obtained first and then sent along with the order
        return getFingerprint().flatMap(token -> requestPaySeatOrder(orderID, phoneNo, drarevelCoupons, priceType, pointCardCode, token));
    }

    final rx.Observable<MovieSinglePayInfo> requestPaySeatOrder(long orderId, String phoneNo, List<MovieDrarevelCoupon> chosenCoupons, int priceType, String pointCardCode, String fpToken) {
        // TreeMap keeps the fields sorted by key, so they reach the form in a stable order.
        Map<String, String> params = new TreeMap<>();
        params.put("order_id", String.valueOf(orderId));
        params.put("user_phone", phoneNo);
        // Chosen coupons are sent as one Gson JSON string; an empty list gives "[]".
        params.put("coupon_codes", new Gson().toJson(chosenCoupons));
        params.put("price_type", String.valueOf(priceType));
        params.put("clientType", "android");
        params.put("channelId", "1");
        params.put("fingerprint", fpToken);
        params.put("pointCardCode", pointCardCode);
        // Shared trade parameters from BaseTradeService are merged into the same map after the
        // order fields.
        appendCommonParams(params);
        return getApi().paySeatOrder(params, DeviceInfo2.versionName).doOnNext(MoviePayService::checkPayResult);
    }
}
