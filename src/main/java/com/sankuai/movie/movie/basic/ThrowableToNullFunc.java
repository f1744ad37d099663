package com.sankuai.movie.movie.basic;

import rx.functions.Func1;

public final class ThrowableToNullFunc implements Func1 {
    public static final ThrowableToNullFunc INSTANCE;

    static {
        INSTANCE = new ThrowableToNullFunc();
    }

    @Override
    public final Object call(Object throwable) {
        return MovieBasicInfoLoader.errorToNull((Throwable)throwable);
    }
}
