/*
 * Declares a TradeComponent view that exposes the cinema the user selects as an Rx Observable of
 * MovieCinema.
 */
package com.meituan.android.movie.tradebase.show.contract;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.TradeComponent;

import rx.Observable;

public interface CinemaObservableView extends TradeComponent {
    Observable<MovieCinema> selectedCinema();
}
