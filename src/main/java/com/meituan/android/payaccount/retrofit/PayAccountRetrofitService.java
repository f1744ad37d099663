package com.meituan.android.payaccount.retrofit;

import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardList;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCompaignResponse;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.payaccount.password.bean.WalletUnBindBankCardIdentifyResponse;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The pay account's requests to the pay server, form-encoded, the signed-in user by the token
 * header.
 */
public interface PayAccountRetrofitService {

    /** The texts of the password page that confirms unbinding the card. */
    @FormUrlEncoded
    @POST("/api/wallet/bankcard/preunbind")
    Call<PasswordPageText> getPreUnbindCardPageTip(@Field("bankcard_id") String bankcardId);

    /** Unbinds the card, the pay password confirming it; the answer's message tells the user. */
    @FormUrlEncoded
    @POST("/api/wallet/bankcard/unbind")
    Call<WalletUnBindBankCardIdentifyResponse> unbindCard(@Field("bankcard_id") String bankcardId, @Field("pay_password") String password);

    /** The signed-in user's bank cards. */
    @POST("/api/wallet/bankcard/list")
    Call<BankCardList> getBankcardList();

    /** The page that binds a new card in the scene, with the binding page's options. */
    @FormUrlEncoded
    @POST("/api/wallet/bankcard/bindurl")
    Call<GenUrlResponse> getBindCardUrl(@Field("scene") String scene, @Field("ext_dim_stat") String extDimStat, @Field("no_credit") String noCredit, @Field("support_type") String supportType);

    /** The campaign shown once a card of the scene is bound, if any. */
    @FormUrlEncoded
    @POST("/api/wallet/bankcard/campaign")
    Call<BankCompaignResponse> getBindCardCampaign(@Field("scene") String scene);
}
