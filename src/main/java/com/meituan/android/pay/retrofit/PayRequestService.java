package com.meituan.android.pay.retrofit;

import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.BankList;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * The pay steps' requests to the pay server, form-encoded, each to the submit url that the
 * server's last answer gave.
 */
public interface PayRequestService {

    /**
     * Turns on no-password payment (open "1"), or not, and whether the offer is shown again
     * (ignore "1" not); the answer is the flow's next step.
     */
    @FormUrlEncoded
    @POST
    Call<BankInfo> startNoPassPayRequest(@Url String submitUrl, @Field("nopasswordpay_open") String open, @Field("nopasswordpay_ignore") String ignore,
                                         @Field("extra_params") String extraParams, @Field("extra_data") String extraData, @Field("request_extra") String requestExtra);

    /**
     * A pay step's form, sent to the submit url that the server's last answer gave; the answer is
     * the flow's next step.
     */
    @FormUrlEncoded
    @POST
    Call<BankInfo> sendRequest(@Url String submitUrl, @FieldMap Map<String, String> form);

    /**
     * The banks that a new card may be of, debit and credit, for the flow of the reported
     * parameters (the trade's amount among them).
     */
    @FormUrlEncoded
    @POST("/api/bankcard/banklist")
    Call<BankList> getBankList(@Field("extra_params") String extraParams);
}
