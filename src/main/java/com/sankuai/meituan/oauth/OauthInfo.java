/*
 * Holds the access token, refresh token and scope of an OAuth grant as public mutable fields with
 * plain accessors; scope starts as an empty string while both tokens start null.
 */
package com.sankuai.meituan.oauth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OauthInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String accessToken;
    public String refreshToken;
    public String scope;

    public OauthInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is registered the dispatched body runs instead and the scope assignment
        // below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, 11951260)) {
            PatchProxy.accessDispatch(args, this, redirect, 11951260);
            return;
        }
        this.scope = "";
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(String str) {
        this.accessToken = str;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void setRefreshToken(String str) {
        this.refreshToken = str;
    }

    /**
     * There is no getScope here, so readers use the public field.
     */
    public final void setScope(String str) {
        this.scope = str;
    }
}
