package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.cinema.model.CinemaActivityModel;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.model.PreInfo;

import java.util.List;

import rx.Observable;

/**
 * Taps on the activity, preferential and member-card entries of the show page.
 */
public interface ShowIntent {
    Observable<CinemaActivityModel> activityClicks();

    Observable<List<PreInfo>> preInfoClicks();

    Observable<MovieShowVipInfo> vipInfoClicks();
}
