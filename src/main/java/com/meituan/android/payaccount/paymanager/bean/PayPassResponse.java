/*
 * Bundles payment-password settings as four nested JSON objects: NoPassPayInfo, PayHashInfo,
 * TouchPayInfo and WxNoPassPay from the paycommon wxpay package. Any of them may be null. The
 * class has only plain accessors and the patch-checked constructor.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PayPassResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -560504006776482778L;
    /**
     * Each nested type must itself be Serializable, or Java serialization of a filled response
     * throws NotSerializableException.
     */
    private NoPassPayInfo noPassPay;
    /**
     * The JSON key is payhashInfo with a lowercase h, because Gson uses the field name. The
     * accessors keep that same spelling.
     */
    private PayHashInfo payhashInfo;
    private TouchPayInfo touchPay;
    private WxNoPassPay wxNoPassPay;

    /**
     * The PatchProxy check under a fixed key is the constructor's only step.
     */
    public PayPassResponse() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "e0586592ef5a5cb30f038b4946e87f6b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0586592ef5a5cb30f038b4946e87f6b", new Class[0], Void.TYPE);
        }
    }

    public NoPassPayInfo getNoPassPay() {
        return this.noPassPay;
    }

    public void setNoPassPay(NoPassPayInfo noPassPay) {
        this.noPassPay = noPassPay;
    }

    public TouchPayInfo getTouchPay() {
        return this.touchPay;
    }

    public void setTouchPay(TouchPayInfo touchPay) {
        this.touchPay = touchPay;
    }

    public WxNoPassPay getWxNoPassPay() {
        return this.wxNoPassPay;
    }

    public void setWxNoPassPay(WxNoPassPay wxNoPassPay) {
        this.wxNoPassPay = wxNoPassPay;
    }

    public PayHashInfo getPayhashInfo() {
        return this.payhashInfo;
    }

    public void setPayhashInfo(PayHashInfo payhashInfo) {
        this.payhashInfo = payhashInfo;
    }
}
