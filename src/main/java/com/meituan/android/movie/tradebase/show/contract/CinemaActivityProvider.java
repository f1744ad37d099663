/*
 * Declares a source that supplies cinema activity data as an Rx Observable of CinemaActivityModel.
 */
package com.meituan.android.movie.tradebase.show.contract;

import com.meituan.android.movie.tradebase.cinema.model.CinemaActivityModel;

import rx.Observable;

public interface CinemaActivityProvider {
    Observable<CinemaActivityModel> cinemaActivities();
}
