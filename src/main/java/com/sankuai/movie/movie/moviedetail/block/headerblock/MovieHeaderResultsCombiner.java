/*
 * Stateless FuncN, shared as INSTANCE, that passes the whole argument array unchanged to
 * MovieHeaderBlock.buildHeaderZip and returns its result.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.FuncN;

public final class MovieHeaderResultsCombiner implements FuncN {
    public static final MovieHeaderResultsCombiner INSTANCE = new MovieHeaderResultsCombiner();

    @Override // rx.functions.FuncN
    public final Object call(Object[] args) {
        return MovieHeaderBlock.buildHeaderZip(args);
    }
}
