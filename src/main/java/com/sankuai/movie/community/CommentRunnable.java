package com.sankuai.movie.community;

public final class CommentRunnable implements Runnable {
    public final SubmitLongMovieCommentActivity activity;

    public CommentRunnable(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final void run() {
        SubmitLongMovieCommentActivity submitLongMovieCommentActivity = this.activity;
        submitLongMovieCommentActivity.exitAndTrack();
    }
}
