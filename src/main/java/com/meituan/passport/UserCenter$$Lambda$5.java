package com.meituan.passport;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Passes each LoginEvent, with the captured subscriber, to accessor$UserCenter$lambda5. An
 * argument of any other type fails the cast.
 */
public class UserCenter$$Lambda$5 implements Action1 {
    public final Subscriber subscriber;

    public UserCenter$$Lambda$5(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object arg) {
        UserCenter.accessor$UserCenter$lambda5(subscriber, (UserCenter.LoginEvent) arg);
    }
}
