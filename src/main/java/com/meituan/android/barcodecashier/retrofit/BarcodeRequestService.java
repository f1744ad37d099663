package com.meituan.android.barcodecashier.retrofit;

import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.push.entity.OrderInfo;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The bar code pages' requests to the pay server, form-encoded.
 */
public interface BarcodeRequestService {

    /** The user's pay code and its page (the request packed by BarcodeRequestEncoder). */
    @FormUrlEncoded
    @POST("/api/barcode/info")
    Call<BarcodePageInfo> getBarcodeInfo(@Field("request") String request, @Field("pay_password") String payPassword, @Field("user") String user);

    /** The order that a merchant made with the code of this session, if any yet. */
    @FormUrlEncoded
    @POST("/api/barcode/query")
    Call<OrderInfo> queryPay(@Field("query_token") String queryToken);

    /** The page that binds a new card in the scene. */
    @FormUrlEncoded
    @POST("/api/wallet/bankcard/bindurl")
    Call<GenUrlResponse> bindCardStart(@Field("scene") String scene);

    /** Turns the user's pay code off. */
    @FormUrlEncoded
    @POST("/api/barcode/close")
    Call<Object> closePayCodeNoPass(@Field("user") String user);
}
