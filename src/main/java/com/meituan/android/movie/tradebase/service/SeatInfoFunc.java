/*
 * Maps each MovieSeatInfo through MovieSeatService.processSeatInfoFor, which trims leading empty
 * rows and columns in place and emits the same object.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Func1;

public final class SeatInfoFunc implements Func1 {
    public final MovieSeatService seatService;

    public SeatInfoFunc(MovieSeatService movieSeatService) {
        this.seatService = movieSeatService;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MovieSeatService.processSeatInfoFor(this.seatService, (MovieSeatInfo) obj);
    }
}
