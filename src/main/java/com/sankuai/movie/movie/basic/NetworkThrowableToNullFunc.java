package com.sankuai.movie.movie.basic;

import rx.functions.Func1;

public final class NetworkThrowableToNullFunc implements Func1 {
    public static final NetworkThrowableToNullFunc INSTANCE;

    static {
        INSTANCE = new NetworkThrowableToNullFunc();
    }

    @Override
    public final Object call(Object throwable) {
        return MovieBasicInfoLoader.networkErrorToNull((Throwable)throwable);
    }
}
