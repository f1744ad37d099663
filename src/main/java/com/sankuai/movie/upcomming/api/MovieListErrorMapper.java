/*
 * Singleton error handler for the trailer stream. It turns any Throwable into an empty list so the
 * zip still emits.
 */
package com.sankuai.movie.upcomming.api;

import rx.functions.Func1;

public final class MovieListErrorMapper implements Func1 {
    public static final MovieListErrorMapper INSTANCE = new MovieListErrorMapper();

    @Override
    public final Object call(Object obj) {
        // Receives the error from onErrorResumeNext and returns the replacement Observable, not a
        // value.
        return UpcomingPageLoader.onMovieListError((Throwable) obj);
    }
}
