/*
 * Fetches the current user's third-party binding info as BindData with a plain GET.
 * getHttpUriRequest wraps getFullUrl, which takes the configured "oauth_info" URL and adds the
 * account token as a query parameter.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.account.bean.BindData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class OauthInfoRequest extends DrareVelRequestBase<BindData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * store, local, isLocalValid and getDataUri together opt out of any local copy. Nothing is
     * saved, local and getDataUri yield null, and local data is always reported invalid.
     */
    @Override
    public void store(BindData bindData) {
    }

    @Override
    public BindData local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OauthInfoRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0d3b987ecfb150b5040750515e6b944", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0d3b987ecfb150b5040750515e6b944");
        }
        return new HttpGet(getFullUrl());
    }

    public String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OauthInfoRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c63edaec5c36c2fe1963cfa978f3c5df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c63edaec5c36c2fe1963cfa978f3c5df");
        }
        // appendQueryParameter encodes the token and joins it with "?", or with "&" if the
        // configured URL already carries a query.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("oauth_info")).buildUpon();
        builder.appendQueryParameter("token", this.accountProvider.getToken());
        return builder.toString();
    }
}
