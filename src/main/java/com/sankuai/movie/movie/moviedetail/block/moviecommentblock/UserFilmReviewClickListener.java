package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.movie.model.datarequest.movie.bean.UserWrap;

public final class UserFilmReviewClickListener implements android.view.View.OnClickListener {
    public final LongCommentContainerView container;
    public final UserWrap user;
    public final FilmReview review;

    public UserFilmReviewClickListener(LongCommentContainerView container, UserWrap user, FilmReview review) {
        super();
        this.container = container;
        this.user = user;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        this.container.onSpamClick(this.user, this.review, view);
    }
}
