package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieBest;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;

import java.util.List;

/**
 * Values passed between the seat page's blocks.
 */
public final class SeatContract {

    private SeatContract() {
    }

    /**
     * A recommendation picked in the recommend block: the recommendation and its seats.
     */
    public static final class SeatSelection {
        public MovieBest best;
        public List<MovieSeatInfoBean> seatInfoBeans;
    }
}
