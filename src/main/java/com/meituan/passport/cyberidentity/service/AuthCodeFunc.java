/*
 * Third step of the login chain, reached through flatMap. It takes the AuthCodeResult from Yoda
 * verification and, with the shared parameter map and third type, turns it into the access token
 * login Observable through verifyAuthCode.
 */
package com.meituan.passport.cyberidentity.service;

import com.meituan.passport.cyberidentity.model.AuthCodeResult;

import java.util.Map;

import rx.functions.Func1;

public final class AuthCodeFunc implements Func1 {
    public final CyberIdentityLoginService service;
    public final Map params;
    public final String thirdType;

    public AuthCodeFunc(CyberIdentityLoginService cyberIdentityLoginService, Map map, String str) {
        this.service = cyberIdentityLoginService;
        this.params = map;
        this.thirdType = str;
    }

    @Override
    public final Object call(Object obj) {
        return CyberIdentityLoginService.callVerifyAuthCode(this.service, this.params, this.thirdType, (AuthCodeResult) obj);
    }
}
