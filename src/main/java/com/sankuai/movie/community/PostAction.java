package com.sankuai.movie.community;

import com.meituan.movie.model.datarequest.community.bean.Post;

import rx.functions.Action1;

public final class PostAction implements Action1 {
    public final SubmitLongMovieCommentActivity activity;

    public PostAction(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final void call(Object obj) {
        SubmitLongMovieCommentActivity submitLongMovieCommentActivity = this.activity;
        submitLongMovieCommentActivity.onSubmitSuccess((Post) obj);
    }
}
