package com.meituan.android.payaccount.retrofit;

import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardList;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCompaignResponse;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.payaccount.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.payaccount.password.bean.WalletUnBindBankCardIdentifyResponse;
import com.meituan.android.payaccount.paymanager.bean.NoPassPayListResponse;
import com.meituan.android.payaccount.paymanager.bean.PayPassResponse;
import com.meituan.android.payaccount.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.payaccount.paymanager.bean.WalletOperateFingerprintPayResponse;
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

    /** The signed-in user's pay settings: no-password pay, fingerprint pay, a password to set. */
    @FormUrlEncoded
    @POST("/api/wallet/paypass/query")
    Call<PayPassResponse> getMTPaySettingInfo(@Field("uuid") String uuid, @Field("fingerprint") String fingerprintFlag, @Field("device_code") String deviceCode,
                                              @Field("fingerprint_status") String fingerprintStatus, @Field("token") String token);

    /** Whether fingerprint pay may be turned on ("enable") or off ("disable") now. */
    @FormUrlEncoded
    @POST("/api/wallet/fingerprintpay/allowed")
    Call<WalletIsFingerprintPayAllowedResponse> getFingerprintPayStatus(@Field("operation") String operation, @Field("token") String token);

    /** Turns fingerprint pay off. */
    @FormUrlEncoded
    @POST("/api/wallet/fingerprintpay/close")
    Call<WalletOperateFingerprintPayResponse> closeFingerprintPay(@Field("token") String token);

    /** The texts of the password page that modifying the pay password starts with. */
    @POST("/api/password/premodify")
    Call<PasswordPageText> getPreModifyPasswordPageTip();

    /** The texts of the password page that opens the no-password pay settings. */
    @POST("/api/wallet/nopasspay/pagetip")
    Call<PasswordPageText> getPreSetNoPassPayPageTip();

    /**
     * Sets no-password pay: mode 1 turns it on with the quota, 2 changes the quota, 3 turns it off;
     * flash pay on (1) or off (0) where sent.
     */
    @FormUrlEncoded
    @POST("/api/wallet/nopasspay/set")
    Call<SetNoPassPayResponse> setNoPassPay(@Field("pay_mode") String payMode, @Field("quota") String quota, @Field("default_quota") String defaultQuota,
                                            @Field("context_info") String contextInfo, @Field("flash_pay_on") String flashPayOn);

    /** The no-password pay entries of the pay settings that the user may set: Meituan pay's and WeChat's. */
    @FormUrlEncoded
    @POST("/api/wallet/nopasspay/list")
    Call<NoPassPayListResponse> getNoPassPayList(@Field("context_info") String contextInfo, @Field("extra_param") String extraParam);

    /** Why flash pay was closed: the feedback chosen ("0" none) of the feedback's type. */
    @FormUrlEncoded
    @POST("/api/wallet/nopasspay/feedback")
    Call<Object> sendUserFeedback(@Field("feedback_id") String feedbackId, @Field("type") String type);
}
