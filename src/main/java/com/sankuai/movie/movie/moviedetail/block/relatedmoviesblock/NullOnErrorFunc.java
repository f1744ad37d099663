package com.sankuai.movie.movie.moviedetail.block.relatedmoviesblock;

import rx.functions.Func1;

public final class NullOnErrorFunc implements Func1 {
    public static final NullOnErrorFunc INSTANCE = new NullOnErrorFunc();

    @Override
    public final Object call(Object obj) {
        return RelatedMoviesBlock.justNullOnError((Throwable) obj);
    }
}
