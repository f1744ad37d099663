/*
 * Shared mapper that pulls the requestCode string out of each YodaResult. It relies on
 * YodaResultCheckFunc having filtered out results without one.
 */
package com.meituan.passport.presenter;

import com.meituan.passport.pojo.YodaResult;

import rx.functions.Func1;

public final class YodaRequestCodeFunc implements Func1 {
    public static final YodaRequestCodeFunc INSTANCE = new YodaRequestCodeFunc();

    @Override
    public final Object call(Object obj) {
        return SmsCodeTask.readRequestCode((YodaResult) obj);
    }
}
