package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class TvVarietySecondErrorMapper implements Func1 {
    public static final TvVarietySecondErrorMapper instance = new TvVarietySecondErrorMapper();

    @Override
    public final Object call(Object obj) {
        return AbstractTvVarietyHeaderBlock.fallbackComments((Throwable) obj);
    }
}
