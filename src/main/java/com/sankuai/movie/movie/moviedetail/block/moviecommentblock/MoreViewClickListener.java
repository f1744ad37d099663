package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

import com.drarevel.android.common.view.MoreView;

public final class MoreViewClickListener implements android.view.View.OnClickListener {
    public final MoreView moreView;

    public MoreViewClickListener(MoreView moreView) {
        super();
        this.moreView = moreView;
    }

    @Override
    public final void onClick(View view) {
        LongCommentContainerView.performMoreClick(this.moreView, view);
    }
}
