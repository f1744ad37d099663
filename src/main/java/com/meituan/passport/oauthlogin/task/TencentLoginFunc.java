/*
 * Adapts a QQ login to the two-string function shape that combinePrelogin expects. The constructor
 * captures the client id, app id, token, bind flag and login key for later use.
 */
package com.meituan.passport.oauthlogin.task;

import com.meituan.passport.oauthlogin.token.OauthToken;
import com.meituan.passport.pojo.User;

import rx.Observable;
import rx.functions.Func2;

public final class TencentLoginFunc implements Func2<String, String, Observable<User>> {
    public final OauthLoginTask owner;
    public final String clientId;
    public final String appId;
    public final OauthToken oauth;
    public final boolean bindFlag;
    public final String loginKey;
    public TencentLoginFunc(OauthLoginTask owner, String clientId, String appId, OauthToken oauth, boolean bindFlag, String loginKey) {
        this.owner = owner;
        this.clientId = clientId;
        this.appId = appId;
        this.oauth = oauth;
        this.bindFlag = bindFlag;
        this.loginKey = loginKey;
    }
    @Override
    public Observable<User> call(String validate, String token) {
        return owner.accessTokenLogin(clientId, appId, oauth, bindFlag, loginKey, validate, token);
    }
}
