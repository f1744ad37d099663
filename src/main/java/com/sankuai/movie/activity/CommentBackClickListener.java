package com.sankuai.movie.activity;

import android.view.View;

/**
 * The title bar's back button: asks before dropping an edited comment.
 */
final class CommentBackClickListener implements View.OnClickListener {
    private final CinemaCommentActivity activity;

    CommentBackClickListener(CinemaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackRequested();
    }
}
