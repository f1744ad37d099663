/*
 * Routes a stream of link strings through OrderDetailActivity.doOnOpenLink and returns the stream
 * that method builds, for use with compose.
 */
package com.sankuai.movie.order;

import rx.Observable;

/**
 * Opens each non-empty link that passes.
 */
final class LinkTransformer implements Observable.Transformer<String, String> {
    private final OrderDetailActivity activity;

    LinkTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        return activity.doOnOpenLink(observable);
    }
}
