/*
 * A raw-typed Func1 whose fields are fixed at construction. call passes them positionally to the
 * static MoviePayOrderService.requestSeatOrderFor, with the service instance first and the input
 * cast to String last, and returns its result untyped.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seat.model.SeatSelectParam;

import rx.functions.Func1;

/**
 * Binds the service and the seat order arguments so the emitted fingerprint completes
 * requestSeatOrderFor. A non-String input throws on the cast.
 */
public final class SeatOrderFunc implements Func1 {
    public final MoviePayOrderService orderService;
    public final String seats;
    public final String migrate;
    public final SeatSelectParam selectParam;
    public final String userPhone;
    public final String extChannelId;
    public final String extUserId;
    public final String extSubChannel;

    public SeatOrderFunc(MoviePayOrderService moviePayOrderService, String seats, String migrate, SeatSelectParam seatSelectParam, String userPhone, String extChannelId, String extUserId, String extSubChannel) {
        this.orderService = moviePayOrderService;
        this.seats = seats;
        this.migrate = migrate;
        this.selectParam = seatSelectParam;
        this.userPhone = userPhone;
        this.extChannelId = extChannelId;
        this.extUserId = extUserId;
        this.extSubChannel = extSubChannel;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // Argument order must match requestSeatOrderFor's parameters. All fields but selectParam
        // are Strings, so swapping two of them still compiles but sends wrong values.
        return MoviePayOrderService.requestSeatOrderFor(this.orderService, this.seats, this.migrate, this.selectParam, this.userPhone, this.extChannelId, this.extUserId, this.extSubChannel, (String) obj);
    }
}
