/*
 * Keeps a review's share arguments until the menu entry is chosen, then forwards them. call()
 * passes the action, context, review, movie id and image url to
 * ReviewCommentUtils.handleShareReview.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Share entry for a film review; the image url is the one the menu was opened with.
 */
public final class ReviewShareAction implements Action0 {
    public final Action1 action;
    public final Context context;
    public final FilmReview review;
    public final long movieId;
    public final String imageUrl;

    public ReviewShareAction(Action1 action, Context context, FilmReview filmReview, long movieId, String imageUrl) {
        this.action = action;
        this.context = context;
        this.review = filmReview;
        this.movieId = movieId;
        this.imageUrl = imageUrl;
    }

    /**
     * Each call shares with the values frozen in the constructor; the image url is not looked up
     * again.
     */
    @Override
    public final void call() {
        ReviewCommentUtils.handleShareReview(this.action, this.context, this.review, this.movieId, this.imageUrl);
    }
}
