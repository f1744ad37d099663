package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import rx.Observable;
import rx.functions.Func1;

public final class MovieDetailErrorHandler implements Func1 {
    public static final MovieDetailErrorHandler instance = new MovieDetailErrorHandler();

    @Override
    public final Object call(Object throwable) {
        return Observable.just(null);
    }
}
