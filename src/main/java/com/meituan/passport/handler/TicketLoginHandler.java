package com.meituan.passport.handler;

import android.content.Context;

import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.ReactiveUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Goes on with a sign-in that a server held for a verification: signs in with the sign-in's ticket
 * and the verification's request and response codes, and tells the callback (on the main thread) the
 * account or why not.
 */
public class TicketLoginHandler {
    public final ICallbackBase<User> callback;

    /** The page's context is not needed: the sign-in is sent on its own thread. */
    public TicketLoginHandler(Context context, ICallbackBase<User> callback) {
        this.callback = callback;
    }

    public void handle(final String ticket, final String requestCode, final String responseCode) {
        ReactiveUtils.<User>combinePrelogin((fingerprint, uuid) -> ApiServiceFactory.getApi()
                .verifyLogin(new HashMap<>(), ticket, requestCode, responseCode, fingerprint))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailed);
    }
}
