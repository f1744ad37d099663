package com.meituan.android.barcodecashier.barcode.entity;

/**
 * What the bar code pages ask the pay server for a code with: the code session (query token), the
 * pay way chosen and its card, the pay apps on the device, whether a card was just bound ("1") and,
 * once typed, the pay password. BarcodeRequestEncoder packs all but the password into one field.
 */
public class BarcodeInfoRequestBean {
    private String queryToken;
    private String payType;
    private String bankCard;
    private String installedApps;
    private String bindcardSuccess;
    private String payPassword;

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getInstalledApps() {
        return installedApps;
    }

    public void setInstalledApps(String installedApps) {
        this.installedApps = installedApps;
    }

    public String getBindcardSuccess() {
        return bindcardSuccess;
    }

    public void setBindcardSuccess(String bindcardSuccess) {
        this.bindcardSuccess = bindcardSuccess;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
