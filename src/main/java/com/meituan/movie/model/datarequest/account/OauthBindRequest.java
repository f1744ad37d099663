/*
 * Builds the account call that binds a third-party login to the signed-in user. The constructor
 * captures the provider type, fingerprint, openid, access token, confirm flag and optional app id.
 * genParams turns these and the account token into form pairs, getUrl supplies the "oauth_bind"
 * endpoint, and convertDataElement pulls the Long result from the response. Each method first asks
 * the patch hook whether a replacement is installed and, if so, returns that result without
 * running its own body.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OauthBindRequest extends LoginRequestBase<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String accessToken;
    public String appId;
    public int confirm;
    public String fingerprint;
    public String openid;
    public String type;

    public OauthBindRequest(String type, String fingerprint, String openId, String accessToken, int confirm, String appId) {
        // confirm is boxed so the patch hook sees all six arguments. If the hook dispatches, the
        // constructor returns early and every field keeps its default of null or 0.
        Object[] objArr = new Object[]{type, fingerprint, openId, accessToken, Integer.valueOf(confirm), appId};
        ChangeQuickRedirect changeQuickRedirect = OauthBindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "252e105496d1c8c1daaf8e1c91e3d4e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "252e105496d1c8c1daaf8e1c91e3d4e7");
            return;
        }
        this.type = type;
        this.fingerprint = fingerprint;
        this.openid = openId;
        this.confirm = confirm;
        this.accessToken = accessToken;
        this.appId = appId;
    }

    @Override
    public List<BasicNameValuePair> genParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OauthBindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df8d5f271b29efa84ef1845509e81210", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df8d5f271b29efa84ef1845509e81210");
        }
        List<BasicNameValuePair> params = new ArrayList();
        // The token is read from the account provider when the params are built, not stored by the
        // constructor.
        params.add(new BasicNameValuePair("token", this.accountProvider.getToken()));
        params.add(new BasicNameValuePair("type", this.type));
        // confirm is sent as decimal text, so 1 becomes "1". type, accesstoken and fingerprint are
        // added even when null.
        params.add(new BasicNameValuePair("confirm", String.valueOf(this.confirm)));
        params.add(new BasicNameValuePair("accesstoken", this.accessToken));
        params.add(new BasicNameValuePair("fingerprint", this.fingerprint));
        // TextUtils.isEmpty treats null and "" alike, so thirdAppId and openid are left out
        // entirely in both cases rather than sent empty.
        if (!TextUtils.isEmpty(this.appId)) {
            params.add(new BasicNameValuePair("thirdAppId", this.appId));
        }
        if (!TextUtils.isEmpty(this.openid)) {
            params.add(new BasicNameValuePair("openid", this.openid));
        }
        return params;
    }

    @Override
    public String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OauthBindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "546d79a6bdade29dd7983beda7c95ef0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "546d79a6bdade29dd7983beda7c95ef0");
        }
        // Parsing and rebuilding the configured "oauth_bind" URL appends nothing, so the
        // parameters come only from genParams.
        return Uri.parse(this.apiProvider.get("oauth_bind")).buildUpon().toString();
    }

    @Override
    public Long convertDataElement(JsonElement dataElem) {
        Object[] objArr = new Object[]{dataElem};
        ChangeQuickRedirect changeQuickRedirect = OauthBindRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ba0845d8e7dfcd624c5e72b23a4f766", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ba0845d8e7dfcd624c5e72b23a4f766");
        }
        // The data element must be a JSON object, or getAsJsonObject throws. If "unbinduserid" is
        // absent, get returns null and the parent converter receives that null.
        return super.convertDataElement(dataElem.getAsJsonObject().get("unbinduserid"));
    }
}
