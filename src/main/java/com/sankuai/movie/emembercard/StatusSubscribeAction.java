package com.sankuai.movie.emembercard;

import rx.Observer;
import rx.Subscriber;

/**
 * A fresh subscriber for each request that hands its events to the page's long-lived observer,
 * so the same observer can take one refresh after another.
 */
final class StatusSubscribeAction {

    private StatusSubscribeAction() {
    }

    static <T> Subscriber<T> create(final Observer<T> observer) {
        return new Subscriber<T>() {
            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onCompleted() {
                observer.onCompleted();
            }
        };
    }
}
