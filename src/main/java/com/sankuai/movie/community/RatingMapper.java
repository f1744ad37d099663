package com.sankuai.movie.community;

import rx.functions.Func1;

public final class RatingMapper implements Func1 {
    public final SubmitLongMovieCommentActivity activity;

    public RatingMapper(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final Object call(Object obj) {
        SubmitLongMovieCommentActivity submitLongMovieCommentActivity = this.activity;
        return submitLongMovieCommentActivity.buildRatingText(((Number) obj).floatValue());
    }
}
