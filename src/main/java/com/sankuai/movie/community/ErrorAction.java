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
        submitLongMovieCommentActivity.updateTitleCount((com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent) obj);
    }
}
