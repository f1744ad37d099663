package com.sankuai.movie.movie.search;

import rx.functions.Func1;

public final class TabErrorFallback implements Func1 {

    public static final TabErrorFallback INSTANCE;

    static {
        INSTANCE = new TabErrorFallback();
    }

    @Override
    public final Object call(final Object o) {
        return MovieSearchFragment.tabErrorObservable((Throwable)o);
    }
}
