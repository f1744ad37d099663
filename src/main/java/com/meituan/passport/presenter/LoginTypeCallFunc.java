/*
 * Holds one request code and, when called with two strings, passes all three to
 * SmsCodeTask.loginCode to fetch page data.
 */
package com.meituan.passport.presenter;

import rx.functions.Func2;

public final class LoginTypeCallFunc implements Func2 {
    public final String requestCode;

    public LoginTypeCallFunc(String str) {
        this.requestCode = str;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return SmsCodeTask.loginCode(this.requestCode, (String) obj, (String) obj2);
    }
}
