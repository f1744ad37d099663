package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

/**
 * Captures the show's seqNo and date when getSeatInfo runs. call gets the fingerprint and builds
 * the seat map request.
 */
public final class LiveCommentSecondAction implements Func1 {
    public final MovieSeatService seatService;
    public final String seqNo;
    public final String date;

    public LiveCommentSecondAction(MovieSeatService movieSeatService, String seqNo, String date) {
        this.seatService = movieSeatService;
        this.seqNo = seqNo;
        this.date = date;
    }

    @Override
    public final Object call(Object obj) {
        return MovieSeatService.fetchSeatInfoFor(this.seatService, this.seqNo, this.date, (String) obj);
    }
}
