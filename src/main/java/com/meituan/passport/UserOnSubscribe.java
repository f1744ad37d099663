package com.meituan.passport;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;

/**
 * Observable source that hands its UserCenter, the weak reference and each subscriber to
 * UserCenter.subscribeUser.
 */
public class UserOnSubscribe implements Observable.OnSubscribe {
    public final UserCenter center;
    public final WeakReference reference;

    public UserOnSubscribe(UserCenter center, WeakReference reference) {
        this.center = center;
        this.reference = reference;
    }

    @Override
    public void call(Object arg) {
        UserCenter.subscribeUser(center, reference, (Subscriber) arg);
    }
}
