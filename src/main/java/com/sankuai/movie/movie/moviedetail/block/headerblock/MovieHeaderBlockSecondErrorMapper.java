package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderBlockSecondErrorMapper implements Func1 {
    public static final MovieHeaderBlockSecondErrorMapper instance = new MovieHeaderBlockSecondErrorMapper();

    @Override
    public final Object call(Object obj) {
        return MovieHeaderBlock.fallbackRealtime((Throwable) obj);
    }
}
