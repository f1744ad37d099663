/*
 * The flatMap step of MovieSeatService.getSeatOrderPrice: it keeps the service, the seats string
 * and the SeatSelectParam, and when the fingerprint String arrives it returns the price request
 * Observable from fetchSeatOrderPriceFor.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seat.model.SeatSelectParam;

import rx.functions.Func1;

public final class SeatPriceFunc implements Func1 {
    public final MovieSeatService seatService;
    public final String seats;
    public final SeatSelectParam selectParam;

    public SeatPriceFunc(MovieSeatService movieSeatService, String str,
            SeatSelectParam seatSelectParam) {
        this.seatService = movieSeatService;
        this.seats = str;
        this.selectParam = seatSelectParam;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MovieSeatService.fetchSeatOrderPriceFor(this.seatService, this.seats, this.selectParam,
                (String) obj);
    }
}
