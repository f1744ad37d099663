package com.meituan.android.movie.tradebase.log;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * A subscriber that hands each item to onNext and an error to onError; completion does nothing.
 */
public class ActionSubscriber<T> extends Subscriber<T> {
    private final Action1<? super T> onNext;
    private final Action1<Throwable> onError;

    public ActionSubscriber(Action1<? super T> onNext, Action1<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onNext(T t) {
        onNext.call(t);
    }

    @Override
    public void onError(Throwable e) {
        onError.call(e);
    }

    @Override
    public void onCompleted() {
    }
}
