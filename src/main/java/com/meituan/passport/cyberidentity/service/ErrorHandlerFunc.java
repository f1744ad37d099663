/*
 * Error-resume step placed right after the request code fetch. Each Throwable goes to
 * handleRequestCodeError, which can turn it back into a request code emission.
 */
package com.meituan.passport.cyberidentity.service;

import rx.functions.Func1;

public final class ErrorHandlerFunc implements Func1 {
    public final CyberIdentityLoginService service;

    public ErrorHandlerFunc(CyberIdentityLoginService cyberIdentityLoginService) {
        this.service = cyberIdentityLoginService;
    }

    @Override
    public final Object call(Object obj) {
        return CyberIdentityLoginService.callHandleRequestCodeError(this.service, (Throwable) obj);
    }
}
