package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * Saves the comment instead of dropping it: checks and sends it.
 */
final class DiscardSaveListener implements DialogInterface.OnClickListener {
    private final CommentEditorActivity activity;

    DiscardSaveListener(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentEditorActivity.submitComment(activity);
    }
}
