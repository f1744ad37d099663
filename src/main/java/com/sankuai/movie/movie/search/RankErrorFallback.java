package com.sankuai.movie.movie.search;

import rx.functions.Func1;

public final class RankErrorFallback implements Func1 {

    public static final RankErrorFallback INSTANCE;

    static {
        INSTANCE = new RankErrorFallback();
    }

    @Override
    public final Object call(final Object o) {
        return MovieSearchFragment.rankErrorObservable((Throwable)o);
    }
}
