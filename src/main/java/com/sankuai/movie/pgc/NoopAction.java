package com.sankuai.movie.pgc;

import rx.functions.Action1;

public final class NoopAction implements Action1 {
    public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public final void call(Object obj) {
    }
}
