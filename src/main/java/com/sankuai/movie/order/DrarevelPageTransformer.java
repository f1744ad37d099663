/*
 * Routes a stream of page-scheme strings through OrderDetailActivity.doOnOpenDrarevelPage and
 * returns the stream that method builds, for use with compose.
 */
package com.sankuai.movie.order;

import rx.Observable;

/**
 * Opens each page scheme that passes.
 */
final class DrarevelPageTransformer implements Observable.Transformer<String, String> {
    private final OrderDetailActivity activity;

    DrarevelPageTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        return activity.doOnOpenDrarevelPage(observable);
    }
}
