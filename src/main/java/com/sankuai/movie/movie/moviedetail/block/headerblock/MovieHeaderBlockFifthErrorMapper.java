package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderBlockFifthErrorMapper implements Func1 {
    public static final MovieHeaderBlockFifthErrorMapper instance = new MovieHeaderBlockFifthErrorMapper();

    @Override
    public final Object call(Object obj) {
        return MovieHeaderBlock.fallbackPublicity((Throwable) obj);
    }
}
