/*
 * Action1 adapter that casts its argument to Throwable and delivers it to the wrapped Subscriber's
 * onError; an argument that is not a Throwable fails the cast.
 */
package com.meituan.passport;

import rx.Subscriber;
import rx.functions.Action1;

public class SubscriberErrorAction implements Action1 {
    public final Subscriber subscriber;

    public SubscriberErrorAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object arg) {
        subscriber.onError((Throwable) arg);
    }
}
