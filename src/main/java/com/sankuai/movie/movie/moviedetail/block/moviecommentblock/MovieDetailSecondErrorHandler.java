package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import rx.Observable;
import rx.functions.Func1;

public final class MovieDetailSecondErrorHandler implements Func1 {
    public static final MovieDetailSecondErrorHandler instance = new MovieDetailSecondErrorHandler();

    @Override
    public final Object call(Object throwable) {
        return Observable.just(null);
    }
}
