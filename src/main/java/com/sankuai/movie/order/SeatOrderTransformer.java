/*
 * Applies the activity's static seatOrderIdentity to a stream of loaded seat orders. Being
 * stateless, one shared instance is reused by every caller.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.Observable;

/**
 * Passes the loaded seat orders on unchanged.
 */
final class SeatOrderTransformer implements Observable.Transformer<MovieSeatOrder, MovieSeatOrder> {
    /**
     * Created eagerly with the class, and the private constructor keeps it the only instance.
     */
    static final SeatOrderTransformer INSTANCE = new SeatOrderTransformer();

    private SeatOrderTransformer() {
    }

    @Override
    public Observable<MovieSeatOrder> call(Observable<MovieSeatOrder> observable) {
        return OrderDetailActivity.seatOrderIdentity(observable);
    }
}
