package com.meituan.android.cashier.retrofit;

import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.bean.RouteInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * The cashier's requests to the pay server. Each one names the trade by its number and pay token;
 * extraParam carries the signed-in account.
 */
public interface CashierRequestService {

    /**
     * Which cashier the trade is paid in.
     */
    @POST("/cashier/route")
    @FormUrlEncoded
    Call<RouteInfo> route(@Field("trade_number") String tradeNumber, @Field("pay_token") String payToken, @Field("callback_url") String callbackUrl, @Field("route_param") String routeParam, @Field("extra_param") String extraParam);

    /**
     * The next step of a flash payment, sending the verification the last step asked for (at most
     * one of password, SMS code and fingerprint result).
     */
    @POST("/cashier/flashpay/start")
    @FormUrlEncoded
    Call<FlashPay> startFlashPay(@Field("trade_number") String tradeNumber, @Field("pay_token") String payToken, @Field("page_id") String pageId, @Field("campaign_id") String campaignId, @Field("fingerprint_info") String fingerprintInfo, @Field("pay_password") String password, @Field("sms_code") String smsCode, @Field("is_fingerprint_verify_ok") String fingerprintVerifyOk, @FieldMap Map<String, String> outerParams, @Field("extra_param") String extraParam);

    /**
     * Tells the server that the user left flash pay.
     */
    @POST("/cashier/flashpay/close")
    @FormUrlEncoded
    Call<Object> closeFlashPay(@Field("trade_number") String tradeNumber, @Field("pay_token") String payToken, @Field("extra_param") String extraParam);

    /**
     * Asks the pay server to send the risk check's SMS code, at the address the check gave, with
     * the check's own parameters; the code comes by SMS, the answer carries nothing else.
     */
    @POST
    @FormUrlEncoded
    Call<Object> verifyRiskSMS(@Url String smsCodeUrl, @FieldMap Map<String, String> outerParams, @Field("extra_param") String extraParam);
}
