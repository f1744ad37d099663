package com.meituan.passport;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Passes each LoginEvent, with the captured subscriber, to emitLoginUser. An
 * argument of any other type fails the cast.
 */
public class LoginUserAction implements Action1 {
    public final Subscriber subscriber;

    public LoginUserAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object arg) {
        UserCenter.emitLoginUser(subscriber, (UserCenter.LoginEvent) arg);
    }
}
