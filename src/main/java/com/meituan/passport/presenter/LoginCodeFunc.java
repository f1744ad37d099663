/*
 * Shared stateless mapper: in sendSmsCode's switchMap, each request code string becomes
 * loginCodeStatic's page-data Observable.
 */
package com.meituan.passport.presenter;

import rx.functions.Func1;

public final class LoginCodeFunc implements Func1 {
    public static final LoginCodeFunc INSTANCE = new LoginCodeFunc();

    @Override
    public final Object call(Object obj) {
        return SmsCodeTask.loginCodeStatic((String) obj);
    }
}
