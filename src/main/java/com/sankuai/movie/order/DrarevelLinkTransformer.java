/*
 * Routes a stream of link strings through OrderDetailActivity.doOnOpenDrarevelLink, returning the
 * stream that method builds so it can be used with compose.
 */
package com.sankuai.movie.order;

import rx.Observable;

/**
 * Opens each link that passes.
 */
final class DrarevelLinkTransformer implements Observable.Transformer<String, String> {
    private final OrderDetailActivity activity;

    DrarevelLinkTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        return activity.doOnOpenDrarevelLink(observable);
    }
}
