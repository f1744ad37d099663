/*
 * Applies the activity's static seatOrderUpdatesIdentity to a stream of reloaded seat orders.
 * Being stateless, it is exposed as one shared instance rather than constructed per use.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.Observable;

/**
 * Passes the reloaded seat orders on unchanged.
 */
final class SeatOrderUpdatesTransformer implements Observable.Transformer<MovieSeatOrder, MovieSeatOrder> {
    /**
     * The private constructor keeps this eagerly built object the only instance.
     */
    static final SeatOrderUpdatesTransformer INSTANCE = new SeatOrderUpdatesTransformer();

    private SeatOrderUpdatesTransformer() {
    }

    @Override
    public Observable<MovieSeatOrder> call(Observable<MovieSeatOrder> observable) {
        return OrderDetailActivity.seatOrderUpdatesIdentity(observable);
    }
}
