/*
 * Builds anonymous RxJava subscribers, either from an onNext and onError action pair or by
 * forwarding every event to an existing Observer. The action-based wrap(onNext, onError) is the
 * one construction point that the other action factories here and in SubscriberUtils delegate to.
 * A null onNext drops items, a null onError prints the stack trace, and completion does nothing.
 */
package com.drarevel.android.presentation.base.utils;

import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Subscribers made from actions; an error without its own action is printed and ends the stream.
 */
public final class SubscriberWrapper {

    private SubscriberWrapper() {
    }

    public static <T> Subscriber<T> wrap(final Action1<? super T> onNext, final Action1<Throwable> onError) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // With no error action the throwable is printed and swallowed here, and nothing is
                // rethrown to whoever called onError.
                if (onError != null) {
                    onError.call(e);
                } else {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(T t) {
                // A null onNext, as wrapError passes, makes the subscriber ignore items and react
                // only to errors.
                if (onNext != null) {
                    onNext.call(t);
                }
            }
        };
    }

    public static <T> Subscriber<T> wrap(Action1<? super T> onNext) {
        return wrap(onNext, null);
    }

    /**
     * Forwards each event unchanged. The observer must be non-null, since every callback calls it
     * directly.
     */
    public static <T> Subscriber<T> wrap(final Observer<? super T> observer) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
                observer.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }
        };
    }

    public static <T> Subscriber<T> create(Action1<? super T> onNext) {
        return wrap(onNext, null);
    }

    public static <T> Subscriber<T> fromAction(Action1<? super T> onNext) {
        return wrap(onNext, null);
    }

    public static <T> Subscriber<T> wrapNext(Action1<? super T> onNext) {
        return wrap(onNext, null);
    }

    /**
     * Passes a null onNext, so items are dropped and only errors reach the action.
     */
    public static <T> Subscriber<T> wrapError(Action1<Throwable> onError) {
        return wrap(null, onError);
    }
}
