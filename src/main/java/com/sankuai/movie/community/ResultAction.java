package com.sankuai.movie.community;

import rx.functions.Action1;

public final class ResultAction implements Action1 {
    public final SubmitLongMovieCommentActivity activity;

    public ResultAction(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final void call(Object obj) {
        SubmitLongMovieCommentActivity submitLongMovieCommentActivity = this.activity;
        submitLongMovieCommentActivity.updateContentCount((com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent) obj);
    }
}
