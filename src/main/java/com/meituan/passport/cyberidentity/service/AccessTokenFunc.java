/*
 * Fits the final access token request to the Func2 shape that combinePrelogin takes. The two
 * Strings that combinePrelogin supplies are forwarded, with the stored map and third type, to
 * requestAccessTokenOauth.
 */
package com.meituan.passport.cyberidentity.service;

import java.util.Map;

import rx.functions.Func2;

public final class AccessTokenFunc implements Func2 {
    public final Map params;
    public final String thirdType;

    public AccessTokenFunc(Map map, String str) {
        this.params = map;
        this.thirdType = str;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return CyberIdentityLoginService.callRequestAccessTokenOauth(this.params, this.thirdType, (String) obj, (String) obj2);
    }
}
