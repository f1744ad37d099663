/*
 * Groups three payment-setting records, NoPassPayInfo, TouchPayInfo and WxNoPassPay, in one
 * serializable response. Each accessor stores or returns the reference as given, so any part is
 * null when not set, and callers must check each one before use.
 */
package com.meituan.android.wallet.paywithoutpassword.bean;

import com.meituan.android.payaccount.paymanager.bean.NoPassPayInfo;
import com.meituan.android.payaccount.paymanager.bean.TouchPayInfo;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassPay;

import java.io.Serializable;

@JsonBean
public class PayPassResponse implements Serializable {
    private NoPassPayInfo noPassPay;
    private TouchPayInfo touchPay;
    /**
     * Its type comes from the common wxpay package, unlike the two paymanager records above it.
     */
    private WxNoPassPay wxNoPassPay;

    public NoPassPayInfo getNoPassPay() {
        return noPassPay;
    }

    public void setNoPassPay(NoPassPayInfo noPassPay) {
        this.noPassPay = noPassPay;
    }

    public TouchPayInfo getTouchPay() {
        return touchPay;
    }

    public void setTouchPay(TouchPayInfo touchPay) {
        this.touchPay = touchPay;
    }

    public WxNoPassPay getWxNoPassPay() {
        return wxNoPassPay;
    }

    public void setWxNoPassPay(WxNoPassPay wxNoPassPay) {
        this.wxNoPassPay = wxNoPassPay;
    }
}
