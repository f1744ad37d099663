/*
 * An Rx transformer that passes the whole url stream to the order detail activity's doOnOpenUrl
 * and returns whatever stream that method builds.
 */
package com.sankuai.movie.order;

import rx.Observable;

/**
 * Opens each url that passes.
 */
final class UrlTransformer implements Observable.Transformer<String, String> {
    private final OrderDetailActivity activity;

    UrlTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        return activity.doOnOpenUrl(observable);
    }
}
