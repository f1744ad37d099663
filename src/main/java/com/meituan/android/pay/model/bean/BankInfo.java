/*
 * Gson fills this bean from a pay step's JSON answer: fields with @SerializedName take that
 * snake-case key, and the rest are matched under Gson's own field naming. Only the submit url, the
 * paid and bound flags, the page tip, the no-password success flag and the password page have
 * setters. Every other field is set only when the answer is read. Keys missing from the answer
 * leave objects and strings null and flags false, so callers check before use.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The pay server's answer for a card or password step: where the next step is submitted, whether the
 * order is already paid and the card bound, the page's tip, and the password page it asks for.
 */
@JsonBean
public class BankInfo implements Serializable {
    /**
     * Kept at 1 so that an instance serialized before a compatible change of fields still reads
     * back; changing it makes such copies fail to read.
     */
    private static final long serialVersionUID = 1L;
    private String submitUrl;
    private boolean isPayed;
    private boolean isBinded;
    private String pageTip;
    private boolean isOpenNoPasswordPaySuccess;
    private VerifyPsw verifyPsw;
    @SerializedName("no_password_pay")
    private NoPasswordPay noPasswordPay;
    private String pageTitle;
    /**
     * The form's fields, one inner list per group in the server's order, in the shape that
     * FactorUtils's extractFactors and showFactorGroups take.
     */
    private List<List<BankFactor>> factors;
    private boolean isScancardAvailable;
    @SerializedName("no_password_guide")
    private NoPasswordGuide noPasswordGuice;
    @SerializedName("fingerprint_pay")
    private FingerprintPay fingerprintPay;
    @SerializedName("page_message")
    private String pageMessage;
    @SerializedName("bind_card_message")
    private String bindCardMessage;
    @SerializedName("is_open")
    private boolean isOpen;
    @SerializedName("submit_text")
    private String submitText;
    @SerializedName("cancel_alert")
    private CancelAlert cancelAlert;
    @SerializedName("check_pay_password")
    private CheckPayPassword checkPayPasswordInfo;

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public boolean isPayed() {
        return isPayed;
    }

    public void setIsPayed(boolean isPayed) {
        this.isPayed = isPayed;
    }

    public boolean isBinded() {
        return isBinded;
    }

    public void setIsBinded(boolean isBinded) {
        this.isBinded = isBinded;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public boolean isOpenNoPasswordPaySuccess() {
        return isOpenNoPasswordPaySuccess;
    }

    public void setIsOpenNoPasswordPaySuccess(boolean isOpenNoPasswordPaySuccess) {
        this.isOpenNoPasswordPaySuccess = isOpenNoPasswordPaySuccess;
    }

    public VerifyPsw getVerifyPsw() {
        return verifyPsw;
    }

    public void setVerifyPsw(VerifyPsw verifyPsw) {
        this.verifyPsw = verifyPsw;
    }

    public NoPasswordPay getNoPasswordPay() {
        return noPasswordPay;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Returns the list that Gson built, not a copy, so a caller's changes show in this bean; null
     * when the answer has no factors.
     */
    public List<List<BankFactor>> getFactors() {
        return factors;
    }

    public boolean isScancardAvailable() {
        return isScancardAvailable;
    }

    public NoPasswordGuide getNoPasswordGuice() {
        return noPasswordGuice;
    }

    public FingerprintPay getFingerprintPay() {
        return fingerprintPay;
    }

    public String getPageMessage() {
        return pageMessage;
    }

    public String getBindCardMessage() {
        return bindCardMessage;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getSubmitText() {
        return submitText;
    }

    public CancelAlert getCancelAlert() {
        return cancelAlert;
    }

    public CheckPayPassword getCheckPayPasswordInfo() {
        return checkPayPasswordInfo;
    }
}
