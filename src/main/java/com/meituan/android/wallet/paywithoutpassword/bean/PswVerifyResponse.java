/*
 * Collects a password-verify result: whether no-password pay is on, a default quota and quota
 * options, on and off tip data, a bind-card flag with two alerts, a nested FlashPayInfo and a list
 * of agreements. Accessors pass values through unchanged and nothing links related fields, so any
 * reference field may be null, and the ints and booleans default to zero and false.
 */
package com.meituan.android.wallet.paywithoutpassword.bean;

import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.payaccount.paymanager.bean.BindCardAlert;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PswVerifyResponse implements Serializable {
    private boolean isNoPassOn;
    /**
     * Nothing here checks that defaultQuota appears in quotas; for example, defaultQuota 500 with
     * quotas {200, 1000} is accepted as is.
     */
    private int defaultQuota;
    /**
     * getQuotas returns this same array rather than a copy, so writing to its elements changes the
     * stored quotas.
     */
    private int[] quotas;
    /**
     * The off state is a plain string, while the on state uses the structured NoPassOnInfo with
     * head and tail parts.
     */
    private String noPassOffInfo;
    private NoPassOnInfo noPassOnInfo;
    private boolean needBindCard;
    private BindCardAlert bindCardAlert;
    /**
     * Shares the BindCardAlert type with bindCardAlert but is stored and set separately.
     */
    private BindCardAlert successAlert;
    private FlashPayInfo flashPay;
    private List<Agreement> agreements;

    public boolean isNoPassOn() {
        return isNoPassOn;
    }

    public void setNoPassOn(boolean isNoPassOn) {
        this.isNoPassOn = isNoPassOn;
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
    
    public List<Agreement> getAgreements() {
        return agreements;
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }
}
