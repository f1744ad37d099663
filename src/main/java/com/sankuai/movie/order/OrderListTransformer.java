package com.sankuai.movie.order;

import rx.Observable;

/**
 * Opens the order list tab of each non-empty link that passes.
 */
final class OrderListTransformer implements Observable.Transformer<String, String> {
    private final OrderDetailActivity activity;

    OrderListTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        return activity.doOnOpenOrderList(observable);
    }
}
