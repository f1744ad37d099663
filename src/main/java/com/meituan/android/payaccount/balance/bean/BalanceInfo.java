/*
 * Holds one balance amount as a string, read from JSON and usable with Java serialization, with
 * nothing beyond the field accessors.
 */
package com.meituan.android.payaccount.balance.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BalanceInfo implements Serializable {
    /**
     * Static, so one redirect object, once set, applies to every instance's constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 18996854110995924L;
    private String amount; // 余额

    public BalanceInfo() {
        // Construction is handed to accessDispatch only when PatchProxy reports a redirect
        // registered through changeQuickRedirect; otherwise the constructor does nothing more.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "4a7673acd1d76ac26c0b2a7865853b7e", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a7673acd1d76ac26c0b2a7865853b7e", new Class[0], void.class);
        }
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
