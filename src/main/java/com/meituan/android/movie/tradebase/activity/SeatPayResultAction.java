package com.meituan.android.movie.tradebase.activity;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

/**
 * The order callback of the seat pay result page: reports the paid order for its page.
 */
public final class SeatPayResultAction implements Action1<MovieSeatOrder> {
    private final SeatPayResultActivity activity;

    private SeatPayResultAction(SeatPayResultActivity activity) {
        this.activity = activity;
    }

    public static SeatPayResultAction create(SeatPayResultActivity activity) {
        return new SeatPayResultAction(activity);
    }

    @Override
    public void call(MovieSeatOrder order) {
        SeatPayResultActivity.reportOrder(activity, order);
    }
}
