/*
 * Builds and sends requests to a cashier backend, each returning an RxJava Observable. Every
 * request starts from a map seeded by addCommonParams, adds the payment token and trade number
 * plus call-specific fields, and goes through a CashierApi instance obtained from PayManager for a
 * fixed base host. Responses that extend Result pass through resultTransformer, which turns an
 * unsuccessful result into an error signal, so subscribers only see successful payloads in onNext.
 * fetchPayInfoPair first reads the device's secure element pay information, then uses it to pick
 * the deviceType sent with the pay info request.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.drarevel.android.pay.cashier.image.PayManager;
import com.drarevel.android.pay.cashier.model.CardBinCheckInfoWrapper;
import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;
import com.drarevel.android.pay.cashier.model.PayDetailResult;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.drarevel.android.pay.cashier.model.Result;
import com.drarevel.android.pay.cashier.model.SEPayInfo;
import com.drarevel.android.pay.cashier.model.SubmitPayResultWrapper;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class CashierService {

    /**
     * Public field holding the activity passed to the constructor; fetchPayInfoPair reads it to
     * query device pay support.
     */
    public Activity activity;

    public CashierService(Activity activity) {
        this.activity = activity;
    }

    /**
     * Chains two requests: the SEPayInfo lookup runs first, and its result decides the deviceType
     * of the pay info request. That response is paired with the same SEPayInfo so callers get
     * both. Because of observeOn, the flatMap and the nested request setup run on the io
     * scheduler.
     */
    public final Observable<Pair<PayInfoWrapper, SEPayInfo>> fetchPayInfoPair(final String payToken, final String tradeNo) {
        return PayHelper.getSEPayInfo(activity).observeOn(Schedulers.io()).flatMap(new Func1<SEPayInfo, Observable<Pair<PayInfoWrapper, SEPayInfo>>>() {
            @Override
            public Observable<Pair<PayInfoWrapper, SEPayInfo>> call(final SEPayInfo info) {
                return fetchPayInfo(payToken, tradeNo, payTypeOf(info)).map(new Func1<PayInfoWrapper, Pair<PayInfoWrapper, SEPayInfo>>() {
                    @Override
                    public Pair<PayInfoWrapper, SEPayInfo> call(PayInfoWrapper infoWrapper) {
                        return new Pair<>(infoWrapper, info);
                    }
                });
            }
        });
    }

    public final Observable<PayInfoWrapper> fetchPayInfo(String payToken, String tradeNo, String deviceType) {
        Map<String, String> map = addCommonParams(new HashMap<String, String>());
        map.put("payToken", payToken);
        map.put("tradeNo", tradeNo);
        // deviceType is sent only when non-empty, so an unsupported or unlisted device (payTypeOf
        // returns "") omits the parameter rather than sending a blank value.
        if (!TextUtils.isEmpty(deviceType)) {
            map.put("deviceType", deviceType);
        }
        return cashierApi().getPayInfo(map).compose(this.<PayInfoWrapper>resultTransformer());
    }

    // Maps the secure element type of a supported device pay to the server's device type name.
    private String payTypeOf(SEPayInfo info) {
        // Unsupported devices and any seType not listed in the switch fall through to the empty
        // string.
        if (info.isSupported()) {
            String seType = info.getSeType();
            switch (seType) {
                case "25":
                    return "MI_PAY";
                case "27":
                    return "MEIZU_PAY";
                case "29":
                    return "OPPO_PAY";
                case "33":
                    return "VIVO_PAY";
                case "02":
                    return "SAMSUNG_PAY";
                case "32":
                    return "SMARTISAN_PAY";
                case "04":
                    return "HUAWEI_PAY";
                case "36":
                    return "ONEPLUS_PAY";
            }
        }
        return "";
    }

    public final Observable<CardBinCheckInfoWrapper> fetchCardBinCheckInfo(String payToken, String tradeNo) {
        Map<String, String> map = addCommonParams(new HashMap<String, String>());
        map.put("payToken", payToken);
        map.put("tradeNo", tradeNo);
        return cashierApi().getCardBinCheckInfo(map).compose(this.<CardBinCheckInfoWrapper>resultTransformer());
    }

    /**
     * Sends the card string as a query parameter alongside the token and trade number; a failed
     * Result in the response becomes onError.
     */
    public final Observable<CardBinCheckResultWrapper> checkCardBin(String payToken, String tradeNo, String card) {
        Map<String, String> map = addCommonParams(new HashMap<String, String>());
        map.put("payToken", payToken);
        map.put("tradeNo", tradeNo);
        map.put("card", card);
        return cashierApi().cardBinCheck(map).compose(this.<CardBinCheckResultWrapper>resultTransformer());
    }

    /**
     * Wraps unwrapResults as a typed Transformer so compose keeps the element type T, while
     * unwrapResults itself works on raw Observables.
     */
    private <T extends Result> Observable.Transformer<T, T> resultTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return unwrapResults(observable);
            }
        };
    }

    /**
     * Flat-maps each emitted Result through checkResult, so one failed Result ends the stream with
     * its error instead of being emitted.
     */
    public static Observable unwrapResults(Observable observable) {
        return observable.flatMap(new Func1<Result, Observable>() {
            @Override
            public Observable call(Result result) {
                return checkResult(result);
            }
        });
    }

    public static Observable checkResult(Result result) {
        // For example, a Result with success false emits getError() through Observable.error
        // instead of emitting the Result itself.
        return result.success ? Observable.just(result) : Observable.error(result.getError());
    }

    public final Observable<SubmitPayResultWrapper> submitPayment(String payToken, String tradeNo
            , long payMoney, int paymentMethod, String secondPayType) {

        Map<String, String> map = addCommonParams(new HashMap<String, String>());
        map.put("payToken", payToken);
        map.put("tradeNo", tradeNo);
        // payMoney and paymentMethod are sent as decimal strings, so a payMoney of 1500 is sent as
        // "1500".
        map.put("payMoney", String.valueOf(payMoney));
        map.put("paymentType", String.valueOf(paymentMethod));
        // A null or empty secondPayType is sent as an empty string, so this key is always present,
        // unlike deviceType in fetchPayInfo.
        map.put("secondPayType", TextUtils.isEmpty(secondPayType) ? "" : secondPayType);
        map.put("callBackUrl", "drarevel://drarevel.com/movie/maoyancashier");
        return cashierApi().submitPay(map).compose(this.<SubmitPayResultWrapper>resultTransformer());
    }

    public final Observable<Boolean> isPaid(String payToken, String tradeNo) {
        Map<String, String> map = addCommonParams(new HashMap<String, String>());
        map.put("payToken", payToken);
        map.put("tradeNo", tradeNo);
        // Uses map rather than resultTransformer: isPaidResult returns the data flag on success
        // and throws otherwise, and RxJava's map turns that thrown exception into onError.
        return cashierApi().getPayDetail(map).map(new Func1<PayDetailResult, Boolean>() {
            @Override
            public Boolean call(PayDetailResult result) {
                return isPaidResult(result);
            }
        });
    }

    public static Boolean isPaidResult(PayDetailResult result) {
        if (result.success) {
            return result.data;
        } else {
            // getError() must yield an unchecked exception here, since this method declares no
            // throws clause.
            throw result.getError();
        }
    }

    /**
     * Mutates and returns the given map, so callers can seed a fresh HashMap in one expression and
     * keep adding their own keys.
     */
    private Map<String, String> addCommonParams(Map<String, String> map) {
        map.put("cashierType", "1");
        map.put("myPayVersion", "1.8.0");
        return map;
    }

    private CashierApi cashierApi() {
        // Requests the CashierApi from PayManager's injector each time it is called, always with
        // the same base host for every endpoint.
        return PayManager.getPayInject().getService("https://paycashier.drarevel.com", CashierApi.class);
    }

    public interface CashierApi {

        @GET("/api/cashier/show")
        Observable<PayInfoWrapper> getPayInfo(
                @QueryMap Map<String, String> map);

        @GET("/api/cashier/showCardBinCheck")
        Observable<CardBinCheckInfoWrapper> getCardBinCheckInfo(
                @QueryMap Map<String, String> map);

        @POST("/api/cashier/cardBinCheck")
        Observable<CardBinCheckResultWrapper> cardBinCheck(
                @QueryMap Map<String, String> map);

        @POST("/api/cashier/submitPay")
        Observable<SubmitPayResultWrapper> submitPay(
                @QueryMap Map<String, String> map);

        @GET("/api/cashier/payDetail")
        Observable<PayDetailResult> getPayDetail(
                @QueryMap Map<String, String> map);
    }

}
