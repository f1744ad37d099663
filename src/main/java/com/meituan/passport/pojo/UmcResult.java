/*
 * Holds the fields of one result (token, unique id, result code and text, auth type, expiry) and
 * classifies it with three independent checks, so a result can pass success() yet fail valid(),
 * which needs both accessToken and uniqueid non-empty.
 */
package com.meituan.passport.pojo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UmcResult {
    public static final String cancelCode = "102121";
    public static final String succCode = "000";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String accessToken;
    public String authType;
    public String expiresIn;
    public String resultcode;
    public String resultdesc;
    public String uniqueid;

    public boolean success() {
        // When changeQuickRedirect carries a patch for this method, PatchProxy.isSupport is true
        // and the patched result is returned instead of the body; each guarded method below
        // follows the same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12355, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12355, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // TextUtils.equals treats a null resultcode as unequal, so a result with no code is
        // neither a success nor canceled.
        return TextUtils.equals(succCode, this.resultcode);
    }

    public boolean valid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12356, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12356, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return (TextUtils.isEmpty(this.accessToken) || TextUtils.isEmpty(this.uniqueid)) ? false : true;
    }

    public boolean canceled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12357, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12357, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return TextUtils.equals(cancelCode, this.resultcode);
    }
}
