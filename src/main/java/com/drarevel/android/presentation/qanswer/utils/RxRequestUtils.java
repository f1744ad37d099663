/*
 * Subscribes the request on an io thread through a SubscriberWrapper whose value action does
 * nothing. The Subscription is returned, so a caller can still unsubscribe.
 */
package com.drarevel.android.presentation.qanswer.utils;

import com.drarevel.android.presentation.base.utils.SubscriberWrapper;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sends a request whose answer nobody waits for.
 */
public final class RxRequestUtils {

    private RxRequestUtils() {
    }

    public static Subscription execute(Observable<?> request) {
        return request.subscribeOn(Schedulers.io()).subscribe(SubscriberWrapper.create(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }));
    }
}
