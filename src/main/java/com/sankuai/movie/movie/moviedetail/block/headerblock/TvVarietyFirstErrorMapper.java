package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class TvVarietyFirstErrorMapper implements Func1 {
    public static final TvVarietyFirstErrorMapper instance = new TvVarietyFirstErrorMapper();

    @Override
    public final Object call(Object obj) {
        return AbstractTvVarietyHeaderBlock.fallbackActors((Throwable) obj);
    }
}
