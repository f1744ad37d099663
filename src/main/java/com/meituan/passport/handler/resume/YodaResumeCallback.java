/*
 * Adapts a call to YodaVerifyHandler.verify into an RxJava Action1. It captures every argument
 * except the last when it is built, and each call() supplies the last one from the emitted item.
 */
package com.meituan.passport.handler.resume;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.pojo.YodaConfirmData;

import rx.functions.Action1;

public final class YodaResumeCallback implements Action1 {
    public final YodaVerifyHandler handler;
    public final AccountApi accountApi;
    public final String requestTag;
    public final YodaConfirmData confirmData;
    public final String source;
    public final FragmentActivity activity;

    public YodaResumeCallback(YodaVerifyHandler handler, AccountApi accountApi, String requestTag, YodaConfirmData confirmData, String source, FragmentActivity activity) {
        this.handler = handler;
        this.accountApi = accountApi;
        this.requestTag = requestTag;
        this.confirmData = confirmData;
        this.source = source;
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The emitted item must be a String or null. Any other type fails the cast with a
        // ClassCastException before verify runs.
        YodaVerifyHandler.verify(this.handler, this.accountApi, this.requestTag, this.confirmData, this.source, this.activity, (String) obj);
    }
}
