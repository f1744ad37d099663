package com.meituan.android.payaccount.retrofit;

import com.meituan.android.payaccount.balance.bean.BalancePage;
import com.meituan.android.payaccount.balance.bean.BalanceRoute;
import com.meituan.android.payaccount.balance.bean.DepositConfirm;
import com.meituan.android.payaccount.balance.bean.RefreshCardList;
import com.meituan.android.payaccount.balance.bean.WithdrawConfirmResult;
import com.meituan.android.payaccount.balance.bean.WithdrawResendSmsResult;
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

    /** The balance page: the balance, whether top-up and withdrawing are offered, its links. */
    @POST("/api/wallet/balance/page")
    Call<BalancePage> balancePage();

    /** Where a top-up goes: the cards it may be paid from, the page that binds a new one. */
    @POST("/api/wallet/deposit/route")
    Call<BalanceRoute> depositRoute();

    /** Where a withdrawal goes: the balance, the fee rate, the cards, the withdrawal's number. */
    @POST("/api/wallet/withdraw/route")
    Call<BalanceRoute> withdrawRoute();

    /** A top-up of the amount from the card: the cashier's link that pays it. */
    @FormUrlEncoded
    @POST("/api/wallet/deposit/confirm")
    Call<DepositConfirm> confirmDeposit(@Field("bankcard_id") String bankCard, @Field("amount") String amount);

    /** The top-up's cards again, the newly bound one chosen. */
    @FormUrlEncoded
    @POST("/api/wallet/deposit/cardlist")
    Call<RefreshCardList> refreshDepositCardList(@Field("bankcard_id") long bankCardId);

    /** The withdrawal's cards again, the newly bound one chosen. */
    @FormUrlEncoded
    @POST("/api/wallet/withdraw/cardlist")
    Call<RefreshCardList> refreshWithdrawCardList(@Field("bankcard_id") long bankCardId);

    /** Sends the withdrawal's SMS code again. */
    @FormUrlEncoded
    @POST("/api/wallet/withdraw/resendsms")
    Call<WithdrawResendSmsResult> resendSmsWithdraw(@Field("withdraw_no") String withdrawNo);

    /** Confirms the withdrawal with the SMS code: its result page. */
    @FormUrlEncoded
    @POST("/api/wallet/withdraw/verifysms")
    Call<WithdrawConfirmResult> verifySmsWithdraw(@Field("withdraw_no") String withdrawNo, @Field("sms_code") String smsCode);

    /** Confirms the withdrawal with the pay password: its result page, or the SMS step. */
    @FormUrlEncoded
    @POST("/api/wallet/withdraw/confirm")
    Call<WithdrawConfirmResult> confirmWithdraw(@Field("bankcard_id") String bankCard, @Field("amount") String amount, @Field("rate") String rate,
                                                @Field("pay_password") String password, @Field("withdraw_no") String withdrawNo);
}
