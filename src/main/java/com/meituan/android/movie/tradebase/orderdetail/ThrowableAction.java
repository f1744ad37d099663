/*
 * Holds only the fragment reference, so one instance can serve several subscriptions; a
 * non-Throwable emission throws ClassCastException at the cast.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

/**
 * Error callback that passes the stream's Throwable to saveBitmapFailed.
 */
public final class ThrowableAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public ThrowableAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.saveBitmapFailed((Throwable) obj);
    }
}
