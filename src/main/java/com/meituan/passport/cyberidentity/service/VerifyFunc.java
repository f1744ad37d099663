/*
 * Second step of the login chain, reached through flatMap. Each request code string becomes the
 * Observable from createYodaObservable, which opens Yoda confirmation for that code.
 */
package com.meituan.passport.cyberidentity.service;

import rx.functions.Func1;

public final class VerifyFunc implements Func1 {
    public final CyberIdentityLoginService service;

    public VerifyFunc(CyberIdentityLoginService cyberIdentityLoginService) {
        this.service = cyberIdentityLoginService;
    }

    @Override
    public final Object call(Object obj) {
        return CyberIdentityLoginService.callCreateYodaObservable(this.service, (String) obj);
    }
}
