/*
 * A Runnable that calls showSubmittingDialog on the activity captured at construction each time it
 * is run.
 */
package com.sankuai.movie.community;

public final class SubmitCommentRunnable implements Runnable {
    public final SubmitLongMovieCommentActivity activity;

    public SubmitCommentRunnable(SubmitLongMovieCommentActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showSubmittingDialog();
    }
}
