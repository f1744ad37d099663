/*
 * Holds the type, token and openid strings of an OAuth result in public mutable fields set once by
 * the constructor, which first gives PatchProxy the chance to take over.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OAuthResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;
    public String token;
    public String openid;

    public OAuthResult(String type, String token, String openid) {
        // When PatchProxy reports a replacement for this constructor, that replacement runs and
        // the assignments below are skipped, leaving all three fields null.
        if (PatchProxy.isSupport(new Object[]{ type, token, openid}, this, changeQuickRedirect, false, "45c61d89e827393ed5700997e56e60f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ type, token, openid}, this, changeQuickRedirect, false, "45c61d89e827393ed5700997e56e60f2");
            return;
        }
        this.type = type;
        this.token = token;
        this.openid = openid;
    }

}
