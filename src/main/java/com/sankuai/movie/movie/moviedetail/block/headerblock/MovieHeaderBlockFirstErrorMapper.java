package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderBlockFirstErrorMapper implements Func1 {
    public static final MovieHeaderBlockFirstErrorMapper instance = new MovieHeaderBlockFirstErrorMapper();

    @Override
    public final Object call(Object obj) {
        return MovieHeaderBlock.fallbackMovie((Throwable) obj);
    }
}
