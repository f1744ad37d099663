package com.meituan.passport.utils;

import rx.Notification;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * The older sign-in pages' reactive helpers: a subscriber around an action, and a trigger that
 * lets a click through only while no load is running.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /** A subscriber that hands each value to the action; an error ends it without a crash. */
    public static <T> Subscriber<T> wrap(final Action1<? super T> action) {
        return ObservableUtils.toSubscriber(action);
    }

    /** The requests that the factory makes, one for each subscriber, made when it subscribes. */
    public static <T> Observable<T> create(rx.functions.Func0<Observable<T>> factory) {
        return Observable.defer(factory);
    }

    /**
     * The clicks that start a load: a click passes when no load is running, and the load that it
     * starts runs until loads tells its end (completed or failed); clicks in between are dropped.
     */
    public static <T> Observable<T> combine(final Observable<T> clicks, final Observable<? extends Notification<?>> loads) {
        return Observable.defer(() -> {
            final boolean[] loading = {false};
            Observable<Object> answered = loads.filter(n -> n.isOnCompleted() || n.isOnError()).map(n -> {
                loading[0] = false;
                return n;
            });
            return clicks.mergeWith((Observable) answered.ignoreElements()).filter(t -> {
                if (loading[0]) {
                    return false;
                }
                loading[0] = true;
                return true;
            });
        });
    }
}
