package com.sankuai.movie.order;

import rx.Observable;

/**
 * Opens the order of each order number that passes.
 */
final class OrderJumpTransformer implements Observable.Transformer<String, String> {
    private final OrderDetailActivity activity;

    OrderJumpTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        return activity.doOnOrderJump(observable);
    }
}
