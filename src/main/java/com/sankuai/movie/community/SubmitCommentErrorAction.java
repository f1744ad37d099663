/*
 * Rx error callback that casts the emission to Throwable and passes it to the captured activity's
 * onSubmitError; other types throw ClassCastException.
 */
package com.sankuai.movie.community;

import rx.functions.Action1;

public final class SubmitCommentErrorAction implements Action1 {
    public final SubmitLongMovieCommentActivity activity;

    public SubmitCommentErrorAction(SubmitLongMovieCommentActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public final void call(Object error) {
        this.activity.onSubmitError((Throwable) error);
    }
}
