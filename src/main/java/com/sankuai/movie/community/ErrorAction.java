package com.sankuai.movie.community;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public final SubmitLongMovieCommentActivity activity;

    public ErrorAction(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final void call(Object obj) {
        SubmitLongMovieCommentActivity submitLongMovieCommentActivity = this.activity;
        SubmitLongMovieCommentActivity.handleError(submitLongMovieCommentActivity, (com.b.a.c.d_2) obj);
    }
}
