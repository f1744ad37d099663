/*
 * Holds the code pair that the Yoda confirm listener delivers on success. requestAccessTokens
 * copies the pair into the accessTokensJson parameter, under the keys authRequestCode and
 * authResponseCode.
 */
package com.meituan.passport.cyberidentity.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthCodeResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String authRequestCode;
    public String authResponseCode;

    public AuthCodeResult(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1020402)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1020402);
            return;
        }
        this.authRequestCode = str;
        this.authResponseCode = str2;
    }
}
