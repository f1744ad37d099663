package com.sankuai.movie.movie.search;

import rx.functions.Func1;

public final class AdErrorFallback implements Func1 {

    public static final AdErrorFallback INSTANCE;

    static {
        INSTANCE = new AdErrorFallback();
    }

    @Override
    public final Object call(final Object o) {
        return MovieSearchFragment.onLoadError((Throwable)o);
    }
}
