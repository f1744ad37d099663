/*
 * Static factories that build RxJava subscribers from one or two actions by handing them to
 * SubscriberWrapper.wrap. Every single-action factory passes a null error action, so an error
 * reaching such a subscriber is printed and swallowed rather than rethrown. Completion is ignored
 * in all of them.
 */
package com.drarevel.android.presentation.base.utils;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Subscribers made from actions, through SubscriberWrapper: errors without an action are printed.
 */
public final class SubscriberUtils {

    /**
     * Private, so the class is never instantiated and only its static methods are used.
     */
    private SubscriberUtils() {
    }

    public static <T> Subscriber<T> create(Action1<? super T> onNext) {
        return SubscriberWrapper.wrap(onNext, null);
    }

    public static <T> Subscriber<T> create(Action1<? super T> onNext, Action1<Throwable> onError) {
        return SubscriberWrapper.wrap(onNext, onError);
    }

    /**
     * The wrapped subscriber's onCompleted already does nothing, so this builds the same
     * subscriber as create(onNext).
     */
    public static <T> Subscriber<T> createNoCompleted(Action1<? super T> onNext) {
        return SubscriberWrapper.wrap(onNext, null);
    }

    public static <T> Subscriber<T> fromAction(Action1<? super T> onNext) {
        return SubscriberWrapper.wrap(onNext, null);
    }

    public static <T> Subscriber<T> fromOnNext(Action1<? super T> onNext) {
        return SubscriberWrapper.wrap(onNext, null);
    }

    public static <T> Subscriber<T> ofNextAndError(Action1<? super T> onNext, Action1<Throwable> onError) {
        return SubscriberWrapper.wrap(onNext, onError);
    }

    public static <T> Subscriber<T> toSubscriber(Action1<? super T> onNext) {
        return SubscriberWrapper.wrap(onNext, null);
    }

    public static <T> Subscriber<T> wrap(Action1<? super T> onNext) {
        return SubscriberWrapper.wrap(onNext, null);
    }
}
