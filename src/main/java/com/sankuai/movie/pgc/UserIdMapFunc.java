package com.sankuai.movie.pgc;

import rx.functions.Func1;

public final class UserIdMapFunc implements Func1 {
    public final FashionVideoNewActivity.UserIdHandler handler;

    public UserIdMapFunc(FashionVideoNewActivity.UserIdHandler userIdHandler) {
        this.handler = userIdHandler;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return FashionVideoNewActivity.UserIdHandler.mapUserId(this.handler, (Long) obj);
    }
}
