/*
 * Applies the activity's static orderIdIdentity to a stream of order ids. Being stateless, it is
 * shared as one instance.
 */
package com.sankuai.movie.order;

import rx.Observable;

/**
 * Passes the order ids on unchanged.
 */
final class OrderIdTransformer implements Observable.Transformer<Long, Long> {
    static final OrderIdTransformer INSTANCE = new OrderIdTransformer();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private OrderIdTransformer() {
    }

    @Override
    public Observable<Long> call(Observable<Long> observable) {
        return OrderDetailActivity.orderIdIdentity(observable);
    }
}
