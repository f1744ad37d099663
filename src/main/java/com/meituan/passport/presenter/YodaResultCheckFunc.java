/*
 * Shared filter predicate for sendSmsCode's chain. It returns true only when a YodaResult has data
 * containing a requestCode key.
 */
package com.meituan.passport.presenter;

import com.meituan.passport.pojo.YodaResult;

import rx.functions.Func1;

public final class YodaResultCheckFunc implements Func1 {
    public static final YodaResultCheckFunc INSTANCE = new YodaResultCheckFunc();

    @Override
    public final Object call(Object obj) {
        return SmsCodeTask.checkRequestCode((YodaResult) obj);
    }
}
