package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;

public final class FilmReviewClickListener implements android.view.View.OnClickListener {
    public final LongCommentContainerView container;
    public final FilmReview review;

    public FilmReviewClickListener(LongCommentContainerView container, FilmReview review) {
        super();
        this.container = container;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        this.container.onReviewUrlClick(this.review, view);
    }
}
