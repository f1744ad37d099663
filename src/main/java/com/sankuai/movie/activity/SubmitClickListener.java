package com.sankuai.movie.activity;

import android.view.View;

/**
 * The title bar's submit button: checks and sends the comment.
 */
final class SubmitClickListener implements View.OnClickListener {
    private final CommentEditorActivity activity;

    SubmitClickListener(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommentEditorActivity.submitComment(activity);
    }
}
