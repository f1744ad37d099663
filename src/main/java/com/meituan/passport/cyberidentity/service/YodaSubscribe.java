/*
 * Subscribe body for the Yoda step: on subscription it hands the subscriber, the captured activity
 * and the request code to showYodaConfirm. That method's listener later sends the AuthCodeResult
 * or an error to the same subscriber. Nothing runs until something subscribes.
 */
package com.meituan.passport.cyberidentity.service;

import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.Subscriber;

public final class YodaSubscribe implements Observable.OnSubscribe {
    public final CyberIdentityLoginService service;
    public final FragmentActivity activity;
    public final String requestCode;

    public YodaSubscribe(CyberIdentityLoginService cyberIdentityLoginService, FragmentActivity fragmentActivity, String str) {
        this.service = cyberIdentityLoginService;
        this.activity = fragmentActivity;
        this.requestCode = str;
    }

    @Override
    public final void call(Object obj) {
        CyberIdentityLoginService.callShowYodaConfirm(this.service, this.activity, this.requestCode, (Subscriber) obj);
    }
}
