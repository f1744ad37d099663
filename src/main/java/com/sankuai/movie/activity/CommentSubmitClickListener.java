package com.sankuai.movie.activity;

import android.view.View;

/**
 * The title bar's send button: sends a new comment, or saves the changes to an existing one.
 */
final class CommentSubmitClickListener implements View.OnClickListener {
    private final CinemaCommentActivity activity;

    CommentSubmitClickListener(CinemaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNewComment) {
            CinemaCommentActivity.submitComment(activity);
        } else {
            CinemaCommentActivity.saveComment(activity);
        }
    }
}
