package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

public final class HeaderBlockClickListener implements View.OnClickListener {
    public final AbstractHeaderBlock block;

    public HeaderBlockClickListener(AbstractHeaderBlock abstractHeaderBlock) {
        this.block = abstractHeaderBlock;
    }

    @Override
    public final void onClick(View view) {
        this.block.openCommentPageFromView(view);
    }
}
