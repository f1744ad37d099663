/*
 * Retrofit-style service for two form-encoded POST calls: loading the wallet home data as a
 * WalletInfo with a rooted flag, and reporting a hot-tag click by id.
 */
package com.meituan.android.wallet.retrofit;

import com.meituan.android.wallet.index.bean.WalletInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

public interface WalletRequestService {

    @FormUrlEncoded
    @POST("/conch/wallet/walletMain")
    Call<WalletInfo> getWalletHomeInfo(@Field("rooted") String rooted);

    @FormUrlEncoded
    @POST("/conch/wallet/clickHotTag")
    Call<Object> clickHotTag(@Field("id") String id);
}
