package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

/**
 * A seat page host told when the show's seat info has loaded.
 */
public interface SeatInfoListener {
    void onSeatInfoLoaded(MovieSeatInfo seatInfo);
}
