package com.drarevel.android.cinema.show.contract;

import com.drarevel.android.cinema.cinema.MovieCinema;

import rx.Observable;

/**
 * The feature cells under a cinema's header: each stream emits the bound cinema when its kind of
 * cell is tapped.
 */
public interface FeatureCellsView {
    Observable<MovieCinema> saleClickEvents();

    Observable<MovieCinema> vipClickEvents();

    Observable<MovieCinema> couponClickEvents();

    Observable<MovieCinema> fansMeetingClickEvents();

    Observable<MovieCinema> buyoutClickEvents();
}
