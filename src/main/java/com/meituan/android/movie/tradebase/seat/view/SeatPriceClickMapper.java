/*
 * Rx Func1 that turns each Void click from the bound SeatPriceView into that view's MovieSeat,
 * read through the static SeatPriceView.seatOf accessor.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.model.MovieSeat;

import rx.functions.Func1;

public final class SeatPriceClickMapper implements Func1<Void, MovieSeat> {
    public final SeatPriceView view;

    public SeatPriceClickMapper(SeatPriceView view) {
        this.view = view;
    }

    @Override
    public MovieSeat call(Void click) {
        return SeatPriceView.seatOf(this.view, click);
    }
}
