package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class TvVarietyThirdErrorMapper implements Func1 {
    public static final TvVarietyThirdErrorMapper instance = new TvVarietyThirdErrorMapper();

    @Override
    public final Object call(Object obj) {
        return AbstractTvVarietyHeaderBlock.fallbackTips((Throwable) obj);
    }
}
