/*
 * Serializable holder for a single payment setting, a WxNoPassPay value, with a PatchProxy check
 * in the constructor that lets a registered patch take over construction.
 */
package com.meituan.android.barcodecashier.setting;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PaySettingInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -746839376074739378L;

    /**
     * Carries no SerializedName annotation, so under Gson's default naming the JSON key is the
     * field name itself.
     */
    private WxNoPassPay wxNoPassPay;

    public PaySettingInfo() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "d7479751f6d04b3325e351cb5dcecfd9", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7479751f6d04b3325e351cb5dcecfd9", new Class[0], void.class);
        }
    }

    public WxNoPassPay getWxNoPassPay() {
        return this.wxNoPassPay;
    }

    public void setWxNoPassPay(WxNoPassPay wxNoPassPay) {
        this.wxNoPassPay = wxNoPassPay;
    }
}
