/*
 * Holds the arguments for reporting a review until the action is run. call() hands them,
 * unchanged, to ReviewCommentUtils.handleReportReview.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Report entry for a film review. Login is checked before call() runs.
 */
public final class ReviewReportAction implements Action0 {
    public final Action1 action;
    public final long movieId;
    public final Context context;
    public final FilmReview review;
    public final String cid;

    public ReviewReportAction(Action1 action, long movieId, Context context, FilmReview filmReview, String cid) {
        this.action = action;
        this.movieId = movieId;
        this.context = context;
        this.review = filmReview;
        this.cid = cid;
    }

    /**
     * The review, movie id and cid come from the final fields set in the constructor, so every
     * call reports the same review the same way.
     */
    @Override
    public final void call() {
        ReviewCommentUtils.handleReportReview(this.action, this.movieId, this.context, this.review, this.cid);
    }
}
