package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;

public final class SpamClickListener implements View.OnClickListener {
    public final MovieReviewFragment.ReviewAdapter adapter;
    public final int index;
    public final UserWrap owner;
    public final FilmReview review;

    public SpamClickListener(MovieReviewFragment.ReviewAdapter reviewAdapter, UserWrap userWrap, FilmReview filmReview, int i) {
        this.adapter = reviewAdapter;
        this.owner = userWrap;
        this.review = filmReview;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        MovieReviewFragment.ReviewAdapter.dispatchCommentActions(this.adapter, this.owner, this.review, this.index, view);
    }
}
