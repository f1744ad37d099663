/*
 * Handles the cancel button of the comment editor's discard dialog by closing only the dialog, so
 * nothing written is lost.
 */
package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * Declines to drop the comment: back to editing.
 */
final class DiscardCancelListener implements DialogInterface.OnClickListener {
    private final CommentEditorActivity activity;

    DiscardCancelListener(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
