package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

public final class MovieDetailLayoutChangeListener implements View.OnLayoutChangeListener {
    public final MovieDetailCommentBlock block;

    public MovieDetailLayoutChangeListener(MovieDetailCommentBlock block) {
        super();
        this.block = block;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.block.onBannerLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
