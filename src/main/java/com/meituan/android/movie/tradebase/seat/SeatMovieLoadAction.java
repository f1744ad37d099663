/*
 * Rx callback that pairs the MovieSeatInfo fixed at construction with each emitted Movie and
 * passes both to the fragment's shareSeatInfo.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Action1;

public final class SeatMovieLoadAction implements Action1 {

    public final SeatSelectFragment fragment;
    /**
     * Captured at construction, since Action1 receives only the emitted Movie.
     */
    public final MovieSeatInfo seatInfo;

    public SeatMovieLoadAction(SeatSelectFragment seatSelectFragment, MovieSeatInfo movieSeatInfo) {
        this.fragment = seatSelectFragment;
        this.seatInfo = movieSeatInfo;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.shareSeatInfo(this.seatInfo, (Movie) obj);
    }
}
