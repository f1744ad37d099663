/*
 * Shared mapping function that casts each element to MovieResponseAdapter and returns
 * MovieCinemaService.parseShowDates for it; other types throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class CinemaResponseMapper implements Func1 {
    public static final CinemaResponseMapper instance = new CinemaResponseMapper();

    @Override
    public final Object call(Object obj) {
        return MovieCinemaService.parseShowDates((MovieResponseAdapter) obj);
    }
}
