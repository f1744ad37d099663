package com.meituan.android.movie.tradebase.seatorder;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

/**
 * Texts of a seat order shown on the pay result page.
 */
public final class SeatOrderFormatter {
    private SeatOrderFormatter() {
    }

    /** The show's date followed by its time range. */
    public static String formatShowTime(MovieSeatOrder order) {
        return (order.getShowDateDesc() + " " + order.getShowTimeRange()).trim();
    }
}
