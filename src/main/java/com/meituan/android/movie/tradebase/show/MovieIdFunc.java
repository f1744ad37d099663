package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Func1;

/**
 * Stateless, shared single instance; each Movie is mapped through
 * isMovieNonNull.
 */
public final class MovieIdFunc implements Func1 {
    public static final MovieIdFunc INSTANCE = new MovieIdFunc();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return CinemaShowPresenter2.isMovieNonNull((Movie) obj);
    }
}
