/*
 * Wraps a string stream with the activity's doOnOpenScheme and returns the result, so the stream
 * composes through the activity held here.
 */
package com.sankuai.movie.order;

import rx.Observable;

/**
 * Opens each non-empty scheme that passes.
 */
final class SchemeTransformer implements Observable.Transformer<String, String> {
    private final OrderDetailActivity activity;

    SchemeTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        return activity.doOnOpenScheme(observable);
    }
}
