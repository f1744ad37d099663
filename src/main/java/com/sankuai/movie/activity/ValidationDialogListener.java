package com.sankuai.movie.activity;

import android.content.DialogInterface;

/**
 * The button of the dialog that tells why a comment can't be sent: back to editing.
 */
final class ValidationDialogListener implements DialogInterface.OnClickListener {
    private final CommentEditorActivity activity;

    ValidationDialogListener(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
