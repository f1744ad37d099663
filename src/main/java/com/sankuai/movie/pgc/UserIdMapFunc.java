package com.sankuai.movie.pgc;

import rx.functions.Func1;

public final class UserIdMapFunc implements Func1 {
    public final FashionVideoNewActivity handler;

    public UserIdMapFunc(FashionVideoNewActivity activity) {
        this.handler = activity;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return Boolean.valueOf(this.handler.videoReady);
    }
}
