package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

public final class LongCommentThirdClickListener implements android.view.View.OnClickListener {
    public final LongCommentContainerView containerView;

    public LongCommentThirdClickListener(LongCommentContainerView containerView) {
        super();
        this.containerView = containerView;
    }

    @Override
    public final void onClick(View view) {
        this.containerView.openReviewList(view);
    }
}
