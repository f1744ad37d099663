/*
 * Holds three boolean switches, each false until assigned, and prints them through toString unless
 * PatchProxy supplies the string instead.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MultilingualHornBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean disableI18nAgreementUrl;
    public boolean enableMultilingualEntrance;
    public boolean enableMultilingualText;

    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9887799)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 9887799);
        }
        // All three flags are printed, in an order unlike their declarations; with defaults the
        // text is MultilingualHornBean{enableMultilingualEntrance=false,
        // enableMultilingualText=false, disableI18nAgreementUrl=false}.
        StringBuilder sb = new StringBuilder();
        sb.append("MultilingualHornBean{enableMultilingualEntrance=");
        sb.append(this.enableMultilingualEntrance);
        sb.append(", enableMultilingualText=");
        sb.append(this.enableMultilingualText);
        sb.append(", disableI18nAgreementUrl=");
        sb.append(this.disableI18nAgreementUrl);
        sb.append('}');
        return sb.toString();
    }
}
