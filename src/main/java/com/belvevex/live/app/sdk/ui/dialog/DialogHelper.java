package com.belvevex.live.app.sdk.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.WebView;

import com.belvevex.live.lib.widget.ui.AlertDialogView;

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

    /** A notice: the message with one button that closes it. */
    public static AlertDialog show(Context context, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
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

    /**
     * The live dialog with a title (none when null or empty), a message and the two buttons, each
     * to its listener; {@code cancelable} lets back close it.
     */
    public static AlertDialogView showDialog(Context context, String title, String message, String positive,
                                             String negative, DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialogView dialog = new AlertDialogView(context, title, message, positive, negative, positiveListener, negativeListener);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** The live dialog with the message and the two buttons, shown; the positive one goes to its listener. */
    public static AlertDialogView createDialog(Context context, String message, String positive, String negative,
                                               DialogInterface.OnClickListener positiveListener) {
        AlertDialogView dialog = new AlertDialogView(context, null, message, positive, negative, positiveListener, null);
        dialog.show();
        return dialog;
    }

    /** A web page in a dialog; {@code cancelable} lets back close it. */
    public static Dialog showWebDialog(Context context, String url, boolean cancelable) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(webView);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
