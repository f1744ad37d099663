/*
 * Holds the fields of a password-verification response, marked @JsonBean and Serializable: a
 * no-pass-on flag with a default quota and quota options, a no-pass-on info object and an off-info
 * string, a bind-card flag with two alerts, flash-pay info and a list of agreements. Every
 * accessor reads or writes its field directly, except getAgreements, which strips null elements
 * from the stored list before returning it. Each object is a plain holder with no checks between
 * fields, so any combination of values can be set.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.payaccount.paymanager.bean.BindCardAlert;
import com.meituan.android.payaccount.paymanager.bean.FlashPayInfo;
import com.meituan.android.payaccount.paymanager.bean.NoPassOnInfo;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PswVerifyResponse implements Serializable {
    /**
     * When a ChangeQuickRedirect instance is set here and PatchProxy.isSupport accepts the call,
     * getAgreements returns PatchProxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isNoPassOn;
    private int defaultQuota;
    /**
     * The array reference is stored and returned as given, so a caller that edits the returned
     * array changes this object's state too.
     */
    private int[] quotas;
    private NoPassOnInfo noPassOnInfo;
    private String noPassOffInfo;
    private boolean needBindCard;
    private BindCardAlert bindCardAlert;
    private BindCardAlert successAlert;
    private FlashPayInfo flashPay;
    private List<Agreement> agreements;

    public boolean isNoPassOn() {
        return isNoPassOn;
    }

    public void setNoPassOn(boolean noPassOn) {
        isNoPassOn = noPassOn;
    }

    public int getDefaultQuota() {
        return defaultQuota;
    }

    public void setDefaultQuota(int defaultQuota) {
        this.defaultQuota = defaultQuota;
    }

    public int[] getQuotas() {
        return quotas;
    }

    public void setQuotas(int[] quotas) {
        this.quotas = quotas;
    }

    public void setNoPassOnInfo(NoPassOnInfo noPassOnInfo) {
        this.noPassOnInfo = noPassOnInfo;
    }

    public NoPassOnInfo getNoPassOnInfo() {
        return noPassOnInfo;
    }

    public String getNoPassOffInfo() {
        return noPassOffInfo;
    }

    public void setNoPassOffInfo(String noPassOffInfo) {
        this.noPassOffInfo = noPassOffInfo;
    }

    public boolean isNeedBindCard() {
        return needBindCard;
    }

    public void setNeedBindCard(boolean needBindCard) {
        this.needBindCard = needBindCard;
    }

    public BindCardAlert getBindCardAlert() {
        return bindCardAlert;
    }

    public void setBindCardAlert(BindCardAlert bindCardAlert) {
        this.bindCardAlert = bindCardAlert;
    }

    public BindCardAlert getSuccessAlert() {
        return successAlert;
    }

    public void setSuccessAlert(BindCardAlert successAlert) {
        this.successAlert = successAlert;
    }

    public FlashPayInfo getFlashPay() {
        return flashPay;
    }

    public void setFlashPay(FlashPayInfo flashPay) {
        this.flashPay = flashPay;
    }

    @SuppressWarnings("unchecked")
    public List<Agreement> getAgreements() {
        // The dispatch passes an empty argument array because the method takes no parameters, and
        // the result is cast to the list type.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22825)) {
            return (List<Agreement>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22825);
        }
        // The list is handed to CollectionUtils.removeNullElements first, and then the same field reference is returned rather
        // than a new list.
        CollectionUtils.removeNullElements(this.agreements);
        // The list may be null if no setter ran or the JSON had no agreements, and callers must
        // allow for that.
        return this.agreements;
    }

    public void setAgreements(List<Agreement> agreements) {
        // Nulls are not filtered here; a list with null entries is kept until getAgreements is
        // read.
        this.agreements = agreements;
    }
}
