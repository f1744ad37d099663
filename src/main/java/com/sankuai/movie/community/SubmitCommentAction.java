/*
 * Each call runs scheduleKeyboardCheck on the activity captured at construction, so this can be
 * passed as an Rx Action0.
 */
package com.sankuai.movie.community;

import rx.functions.Action0;

public final class SubmitCommentAction implements Action0 {
    public final SubmitLongMovieCommentActivity activity;

    public SubmitCommentAction(SubmitLongMovieCommentActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.activity.scheduleKeyboardCheck();
    }
}
