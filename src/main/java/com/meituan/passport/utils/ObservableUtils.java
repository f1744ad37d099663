package com.meituan.passport.utils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;

/** RxJava helpers of the account-merge page. */
public final class ObservableUtils {
    private ObservableUtils() {
    }

    /** A subscriber that hands each item to the action; an error ends it quietly. */
    public static <T> Subscriber<T> toSubscriber(final Action1<? super T> action) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(T t) {
                action.call(t);
            }
        };
    }

    /**
     * The request made with the open id and platform of the third-party account that the device
     * signed in with. The app carries no third-party (OAuth) sign-in, so there is none: the request
     * is made with neither, when subscribed.
     */
    public static <T> Observable<T> create(final Func2<String, String, Observable<T>> request) {
        return Observable.defer(() -> request.call(null, null));
    }
}
