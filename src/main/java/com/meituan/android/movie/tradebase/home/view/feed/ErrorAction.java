/*
 * Rx error callback for the like request: casts the emitted value to Throwable and passes it, with
 * the held context, to LikeClickListener.onLikeError.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public final Context context;

    public ErrorAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Object obj) {
        LikeClickListener.onLikeError(context, (Throwable) obj);
    }
}
