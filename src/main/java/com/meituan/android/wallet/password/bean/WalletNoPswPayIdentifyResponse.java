package com.meituan.android.wallet.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.payaccount.paymanager.bean.BindCardAlert;
import com.meituan.android.payaccount.paymanager.bean.FlashPayInfo;
import com.meituan.android.payaccount.paymanager.bean.NoPassOnInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WalletNoPswPayIdentifyResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private BindCardAlert bindCardAlert;
    private int defaultQuota;
    private BindCardAlert successAlert;
    private FlashPayInfo flashPay;
    private NoPassOnInfo noPassOnInfo;
    private String noPassOffInfo;
    private int[] quotas;
    private List<Agreement> agreements;
    private boolean needBindCard;
    private boolean isNoPassOn;

    public WalletNoPswPayIdentifyResponse() {
    }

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

    public List<Agreement> getAgreements() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3448, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3448, new Class[0], List.class);
        }
        CollectionUtils.removeNullElements(this.agreements);
        return this.agreements;
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
    }

}
