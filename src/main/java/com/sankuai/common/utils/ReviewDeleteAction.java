/*
 * Captures everything a review's delete needs when the menu is built, and replays it later. call()
 * passes the captured values on to ReviewCommentUtils.handleDeleteReview, in the order they were
 * given.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Delete entry for a film review. It runs only after the login check passes.
 */
public final class ReviewDeleteAction implements Action0 {
    public final Action1 action;
    public final Context context;
    public final FilmReview review;
    public final long movieId;
    public final String source;

    public ReviewDeleteAction(Action1 action, Context context, FilmReview filmReview, long movieId, String source) {
        this.action = action;
        this.context = context;
        this.review = filmReview;
        this.movieId = movieId;
        this.source = source;
    }

    /**
     * The fields are final, so the delete always uses the review, movie and source captured at
     * construction, even if they change afterwards.
     */
    @Override
    public final void call() {
        ReviewCommentUtils.handleDeleteReview(this.action, this.context, this.review, this.movieId, this.source);
    }
}
