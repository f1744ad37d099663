/*
 * Builds an OAuth login request on top of LoginRequestBase with LoginInfo as the result type. The
 * constructor stores the token, type, fingerprint and openid, genParams turns them into form
 * pairs, and getUrl picks the endpoint key from type. dataElementName returns "user".
 */
package com.meituan.movie.model.datarequest.account;

import android.text.TextUtils;

import com.meituan.movie.model.datarequest.account.bean.LoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OauthLoginRequest extends LoginRequestBase<LoginInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String openid;
    private String token;
    private String type;
    private String fingerprint;

    public OauthLoginRequest(String token, String type, String fingerprint, String openid) {
        this.token = token;
        this.type = type;
        this.fingerprint = fingerprint;
        this.openid = openid;
    }
    @Override
    public List<BasicNameValuePair> genParams() {
        // When PatchProxy.isSupport accepts these arguments, accessDispatch supplies the list and
        // the pairs below are not built.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1188, new Class[0], List.class)) {
            return (List<BasicNameValuePair>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1188, new Class[0], List.class);
        }
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("type", type));
        // needmsg is always sent as "1". token, type and fingerprint are added even when null.
        params.add(new BasicNameValuePair("needmsg", "1"));
        params.add(new BasicNameValuePair("fingerprint", fingerprint));
        // openid is optional. TextUtils.isEmpty treats null and "" alike, so either one gives four
        // pairs, while a value such as "x" gives five.
        if (!TextUtils.isEmpty(openid)) {
            params.add(new BasicNameValuePair("openid", openid));
        }
        return params;
    }
    @Override
    public String dataElementName() {
        return "user";
    }
    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1189, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1189, new Class[0], String.class);
        }
        // type must be non-null because equals is called on it. "baidu" selects oauth_login, and
        // any other value selects drarevel_oauth_login.
        return apiProvider.get(type.equals("baidu") ? "oauth_login" : "drarevel_oauth_login");
    }
}
