package com.meituan.passport.config;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;

/**
 * A value that the sign-in requests send along (as {@code ReactiveUtils.combinePrelogin} hands it to
 * each request): the last one set, or, until one is set, the one its fallback reads.
 */
public class StringSource {
    private final BehaviorSubject<String> subject = BehaviorSubject.create();
    private final Func0<String> fallback;

    public StringSource(Func0<String> fallback) {
        this.fallback = fallback;
    }

    public void set(String value) {
        subject.onNext(value == null ? "" : value);
    }

    /** The current value, once: each request sends the value of its own time. */
    public Observable<String> observe() {
        return Observable.defer(() -> subject.hasValue() ? subject.first() : Observable.just(fallback.call()));
    }
}
