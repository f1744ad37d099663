/*
 * Action0 adapter that completes the wrapped rx Subscriber by calling its onCompleted each time
 * call runs.
 */
package com.meituan.passport;

import rx.Subscriber;
import rx.functions.Action0;

public class SubscriberCompleteAction implements Action0 {
    public final Subscriber subscriber;

    public SubscriberCompleteAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call() {
        subscriber.onCompleted();
    }
}
