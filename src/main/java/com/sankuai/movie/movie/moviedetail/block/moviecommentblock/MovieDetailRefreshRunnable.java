package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

public final class MovieDetailRefreshRunnable implements Runnable {
    public final MovieDetailCommentBlock block;

    public MovieDetailRefreshRunnable(MovieDetailCommentBlock block) {
        super();
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.openQAnswer();
    }
}
