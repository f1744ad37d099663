package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class TvVarietyFourthErrorMapper implements Func1 {
    public static final TvVarietyFourthErrorMapper instance = new TvVarietyFourthErrorMapper();

    @Override
    public final Object call(Object obj) {
        return AbstractTvVarietyHeaderBlock.fallbackVideos((Throwable) obj);
    }
}
