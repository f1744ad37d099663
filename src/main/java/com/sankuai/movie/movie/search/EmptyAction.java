package com.sankuai.movie.movie.search;

import rx.functions.Action1;

public final class EmptyAction implements Action1<Throwable> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    // 忽略错误
    @Override
    public final void call(Throwable throwable) {
    }
}
