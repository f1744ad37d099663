package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

public final class LongCommentClickListener implements android.view.View.OnClickListener {
    public final LongCommentContainerView containerView;

    public LongCommentClickListener(LongCommentContainerView containerView) {
        super();
        this.containerView = containerView;
    }

    @Override
    public final void onClick(View view) {
        this.containerView.onWriteCommentClick(view);
    }
}
