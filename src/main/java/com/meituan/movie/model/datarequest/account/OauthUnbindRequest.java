/*
 * Builds the account call that removes a third-party login binding. The constructor records the
 * provider type and fingerprint, and genParams sends them with the account token. getUrl points at
 * the "oauth_unbind" endpoint, and getHttpUriRequest adds token-derived headers to the request the
 * parent builds. convertDataElement reads the Integer "success" field from the response, and each
 * method defers to an installed patch when the hook reports one.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class OauthUnbindRequest extends LoginRequestBase<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fingerprint;
    public String type;

    public OauthUnbindRequest(String type, String fingerprint) {
        // If the patch hook handles the constructor, it returns before assigning, which leaves
        // type and fingerprint null.
        Object[] objArr = new Object[]{type, fingerprint};
        ChangeQuickRedirect changeQuickRedirect = OauthUnbindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09ea38aa3b547741ad6093601071fa48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09ea38aa3b547741ad6093601071fa48");
            return;
        }
        this.type = type;
        this.fingerprint = fingerprint;
    }

    @Override
    public List<BasicNameValuePair> genParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OauthUnbindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bacb5c4ea6a85c71f775e31b2c8bfb90", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bacb5c4ea6a85c71f775e31b2c8bfb90");
        }
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("type", this.type));
        params.add(new BasicNameValuePair("fingerprint", this.fingerprint));
        // The token comes last here, where the bind request puts it first. All three pairs are
        // added even if a value is null.
        params.add(new BasicNameValuePair("token", this.accountProvider.getToken()));
        return params;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OauthUnbindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3c705039061c20c0f2657a950a7e65f", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3c705039061c20c0f2657a950a7e65f");
        }
        // The parent builds the request first and the token-based headers from ApiUtils are then
        // added onto it. This override therefore relies on super returning a request object.
        HttpUriRequest request = super.getHttpUriRequest();
        ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
        return request;
    }

    @Override
    public String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OauthUnbindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0950e16ab075843286f93dffdb5d526b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0950e16ab075843286f93dffdb5d526b");
        }
        // The configured "oauth_unbind" URL is returned as is, with no query parameters appended.
        return Uri.parse(this.apiProvider.get("oauth_unbind")).buildUpon().toString();
    }

    @Override
    public Integer convertDataElement(JsonElement dataElem) {
        Object[] objArr = new Object[]{dataElem};
        ChangeQuickRedirect changeQuickRedirect = OauthUnbindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9c4f27f4ccbf441b1b08f0ca9600107", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9c4f27f4ccbf441b1b08f0ca9600107");
        }
        // The data element must be a JSON object. A missing "success" member hands null to the
        // parent converter.
        return super.convertDataElement(dataElem.getAsJsonObject().get("success"));
    }
}
