/*
 * Handles the confirm button of the comment editor's save dialog by handing off to submitComment;
 * the dialog is not dismissed here.
 */
package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * Agrees to save the comment: checks and sends it.
 */
final class SaveConfirmListener implements DialogInterface.OnClickListener {
    private final CommentEditorActivity activity;

    SaveConfirmListener(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentEditorActivity.submitComment(activity);
    }
}
