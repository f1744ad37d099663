/*
 * Stateless Rx error callback shared through INSTANCE; it casts the value to Throwable and hands
 * it to callLogErrorStatic.
 */
package com.sankuai.movie.movie.moviedetail;

import rx.functions.Action1;

public final class CommentErrorAction implements Action1 {
    public static final CommentErrorAction INSTANCE = new CommentErrorAction();

    @Override
    public final void call(Object value) {
        // A value that is not a Throwable throws ClassCastException here.
        ReplyListFragment.ReplyListAdapter.callLogErrorStatic((Throwable) value);
    }
}
