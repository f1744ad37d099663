/*
 * Adapts a fixed page key into an RxJava two-argument function that forwards both string arguments
 * to VerifyResultCallback.requestPageData.
 */
package com.meituan.passport.handler.resume;

import rx.functions.Func2;

public final class PageDataFunc implements Func2 {
    public final String pageKey;

    public PageDataFunc(String str) {
        this.pageKey = str;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return VerifyResultCallback.requestPageData(this.pageKey, (String) obj, (String) obj2);
    }
}
