package com.meituan.passport;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * Relays completion to the captured subscriber, ending its stream.
 */
public class UserCenter$$Lambda$7 implements Action0 {
    public final Subscriber subscriber;

    public UserCenter$$Lambda$7(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call() {
        subscriber.onCompleted();
    }
}
