/*
 * Runnable passed to the review delete dialog; running it deletes the review's post by its id
 * through handleRemoveReview.
 */
package com.sankuai.common.utils;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;

public final class DeleteReviewTask implements Runnable {
    public final FilmReview review;

    public DeleteReviewTask(FilmReview filmReview) {
        this.review = filmReview;
    }

    @Override
    public final void run() {
        ReviewCommentUtils.handleRemoveReview(this.review);
    }
}
