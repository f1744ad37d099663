package com.belvevex.live.app.sdk.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The live pages' plain message dialog: a message with a positive button and, when its text is
 * given, a negative one that only closes the dialog.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static AlertDialog showDialog(Context context, String message, String positive, String negative,
                                         DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positive, positiveListener);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A question with a title: the positive button goes to its listener, the negative one to its
     * own (or only closes the dialog without one); {@code cancelable} lets back close it.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positive,
                                                String negative, DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener)
                .setCancelable(cancelable).create();
        dialog.show();
        return dialog;
    }
}
