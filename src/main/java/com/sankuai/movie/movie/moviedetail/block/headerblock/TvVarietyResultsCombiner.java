/*
 * Stateless FuncN, shared as INSTANCE, that passes the whole argument array unchanged to
 * AbstractTvVarietyHeaderBlock.createZip and returns its result.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.FuncN;

public final class TvVarietyResultsCombiner implements FuncN {
    public static final TvVarietyResultsCombiner INSTANCE = new TvVarietyResultsCombiner();

    @Override // rx.functions.FuncN
    public final Object call(Object[] args) {
        return AbstractTvVarietyHeaderBlock.createZip(args);
    }
}
