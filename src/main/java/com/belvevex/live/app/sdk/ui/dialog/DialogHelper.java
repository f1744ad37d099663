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
}
