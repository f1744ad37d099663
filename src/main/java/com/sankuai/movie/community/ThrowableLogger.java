package com.sankuai.movie.community;

import rx.functions.Action1;

public final class ThrowableLogger implements Action1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override // rx.functions.Action1
    public final void call(Object o) {
        FeedDeleteHelper.onDeleteError((Throwable) o);
    }
}
