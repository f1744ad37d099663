package com.meituan.android.movie.tradebase.common;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

/**
 * A page that is handed the seat order its pay result loaded.
 */
public interface SeatOrderHandler extends MovieBaseView {
    void handleSeatOrder(MovieSeatOrder order);
}
