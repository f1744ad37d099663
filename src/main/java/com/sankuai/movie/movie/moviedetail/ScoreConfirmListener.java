package com.sankuai.movie.movie.moviedetail;

/**
 * Posts the comment once the user has confirmed the first score.
 */
public final class ScoreConfirmListener implements Runnable {
    public final CommentEditActivity activity;

    public ScoreConfirmListener(CommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.submit();
    }
}
