/*
 * Listener set on the review share dialog. When a share target is picked, it passes the chosen
 * ShareBase, along with the stored review and movie id, to handleSendShare. That method sends a
 * growth report built from the share URL and the review's author, movie and review ids.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;

public final class ShareReviewCallback implements ShareDialog.ShareItemListener {
    public final Context context;
    public final FilmReview review;
    public final long movieId;

    public ShareReviewCallback(Context context, FilmReview filmReview, long movieId) {
        this.context = context;
        this.review = filmReview;
        this.movieId = movieId;
    }

    @Override
    public final void onItemClick(ShareBase shareBase) {
        ReviewCommentUtils.handleSendShare(this.context, this.review, this.movieId, shareBase);
    }
}
