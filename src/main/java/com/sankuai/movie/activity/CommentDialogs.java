/*
 * Utility holding one static builder for two-button alert dialogs; the class cannot be
 * instantiated.
 */
package com.sankuai.movie.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the comment screens' confirmation dialogs without showing them; a 0 icon shows none.
 */
final class CommentDialogs {

    private CommentDialogs() {
    }

    /**
     * Returns the created dialog unshown, so the caller must call show; a null listener lets its
     * button just close the dialog.
     */
    static AlertDialog createDialog(Context context, int title, int message, int icon, int positive, int negative,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        return builder.create();
    }
}
