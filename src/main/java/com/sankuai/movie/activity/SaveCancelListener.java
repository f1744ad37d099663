/*
 * Handles the cancel button of the comment editor's save dialog by closing only the dialog, which
 * leaves the text open for editing.
 */
package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * Declines to save the comment: back to editing.
 */
final class SaveCancelListener implements DialogInterface.OnClickListener {
    private final CommentEditorActivity activity;

    SaveCancelListener(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
