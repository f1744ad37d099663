package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

public final class MovieDetailDelayRunnable implements Runnable {
    public final MovieDetailCommentBlock block;

    public MovieDetailDelayRunnable(MovieDetailCommentBlock block) {
        super();
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.updateBannerWidth();
    }
}
