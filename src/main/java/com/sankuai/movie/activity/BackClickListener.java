package com.sankuai.movie.activity;

import android.view.View;

/**
 * The title bar's back button: asks before dropping an edited comment.
 */
final class BackClickListener implements View.OnClickListener {
    private final CommentEditorActivity activity;

    BackClickListener(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestClose();
    }
}
