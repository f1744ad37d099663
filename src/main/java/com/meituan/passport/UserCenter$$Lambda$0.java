package com.meituan.passport;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;

/**
 * Observable source that hands its UserCenter, the weak reference and each subscriber to
 * UserCenter.accessor$UserCenter$lambda0.
 */
public class UserCenter$$Lambda$0 implements Observable.OnSubscribe {
    public final UserCenter center;
    public final WeakReference reference;

    public UserCenter$$Lambda$0(UserCenter center, WeakReference reference) {
        this.center = center;
        this.reference = reference;
    }

    @Override
    public void call(Object arg) {
        UserCenter.accessor$UserCenter$lambda0(center, reference, (Subscriber) arg);
    }
}
