package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderBlockFourthErrorMapper implements Func1 {
    public static final MovieHeaderBlockFourthErrorMapper instance = new MovieHeaderBlockFourthErrorMapper();

    @Override
    public final Object call(Object obj) {
        return MovieHeaderBlock.fallbackDistribution((Throwable) obj);
    }
}
