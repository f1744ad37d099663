package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderBlockThirdErrorMapper implements Func1 {
    public static final MovieHeaderBlockThirdErrorMapper instance = new MovieHeaderBlockThirdErrorMapper();

    @Override
    public final Object call(Object obj) {
        return MovieHeaderBlock.fallbackUgc((Throwable) obj);
    }
}
