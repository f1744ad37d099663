package com.sankuai.movie.movie.search;

import rx.functions.Func1;

public final class TitleErrorFallback implements Func1 {

    public static final TitleErrorFallback INSTANCE;

    static {
        INSTANCE = new TitleErrorFallback();
    }

    @Override
    public final Object call(final Object o) {
        return MovieSearchFragment.titleErrorObservable((Throwable)o);
    }
}
