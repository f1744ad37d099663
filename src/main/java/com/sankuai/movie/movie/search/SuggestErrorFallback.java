package com.sankuai.movie.movie.search;

import rx.functions.Func1;

public final class SuggestErrorFallback implements Func1 {

    public static final SuggestErrorFallback INSTANCE;

    static {
        INSTANCE = new SuggestErrorFallback();
    }

    @Override
    public final Object call(final Object o) {
        return MovieSearchFragment.showError((Throwable)o);
    }
}
