package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWish;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the emitted user id into the add or cancel wish request of the helper, for the type and
 * movie given at construction.
 */
public final class EmptyHonorOnErrorFunc implements Func1<Long, Observable<MovieWish>> {

    public final MovieWishHelper helper;
    public final int type;
    public final long movieId;

    public EmptyHonorOnErrorFunc(MovieWishHelper helper, int type, long movieId) {
        this.helper = helper;
        this.type = type;
        this.movieId = movieId;
    }

    @Override
    public final Observable<MovieWish> call(Long otherUserId) {
        return (Observable<MovieWish>) MovieWishHelper.requestWishOf(this.helper, this.type, this.movieId, otherUserId);
    }
}
