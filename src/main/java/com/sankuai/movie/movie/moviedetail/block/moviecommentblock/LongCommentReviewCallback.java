package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;

import rx.functions.Action1;

public final class LongCommentReviewCallback implements Action1 {
    public final LongCommentContainerView container;
    public final FilmReview review;

    public LongCommentReviewCallback(LongCommentContainerView container, FilmReview review) {
        super();
        this.container = container;
        this.review = review;
    }

    @Override
    public final void call(Object value) {
        this.container.logReviewAction(this.review, (String) value);
    }
}
