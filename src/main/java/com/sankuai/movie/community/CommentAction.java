package com.sankuai.movie.community;

import rx.functions.Action0;

public final class CommentAction implements Action0 {
    public final SubmitLongMovieCommentActivity activity;

    public CommentAction(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final void call() {
        SubmitLongMovieCommentActivity submitLongMovieCommentActivity = this.activity;
        submitLongMovieCommentActivity.superOnBackPressed();
    }
}
