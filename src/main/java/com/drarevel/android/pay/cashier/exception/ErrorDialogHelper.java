/*
 * Shows payment error dialogs. resolveErrorMessage searches an exception's cause chain for a
 * ServerException message and otherwise falls back to the network error string. buildErrorDialog
 * shows an alert with that text and an OK button wired to DialogOkListener, tinted with a theme
 * color. showErrorDialog can also attach DialogDismissListener so the Activity finishes when the
 * dialog closes. Each method first checks PatchProxy; when a redirect is supported, the dispatch
 * result replaces the method body.
 */
package com.drarevel.android.pay.cashier.exception;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.pay.cashier.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorDialogHelper {

    /**
     * Caches the positive button text color, resolved from the theme on the first dialog. Zero
     * means "not yet resolved", so a color that itself resolves to 0 is looked up again on every
     * call.
     */
    public static int positiveButtonColor;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Get error message for show
     */
    public static String resolveErrorMessage(Context context, Throwable exception) {

        Object[] params = {context, exception};
        ChangeQuickRedirect redirectTarget = ErrorDialogHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirectTarget, 7680399)) {
            return (String) PatchProxy.accessDispatch(params, null, redirectTarget, 7680399);
        }
        return findServerMessage(exception, context.getString(R.string.cashier_net_error_tips));
    }

    private static String findServerMessage(Throwable exception, String defaultMessage) {

        Object[] params = {exception, defaultMessage};
        ChangeQuickRedirect redirectTarget = ErrorDialogHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirectTarget, 6453456)) {
            return (String) PatchProxy.accessDispatch(params, null, redirectTarget, 6453456);
        }
        // Walks from the given throwable through getCause, and the first ServerException with a
        // non-empty message wins. For example, a RuntimeException wrapping ServerException("Seat
        // sold out", 40) yields "Seat sold out". A ServerException with a null or empty message is
        // skipped and the walk continues. A null exception returns the default at once.
        Throwable current = exception;
        while (current != null) {
            String errorMessage = null;
            if (current instanceof ServerException) {
                errorMessage = current.getMessage();
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                return errorMessage;
            }
            current = current.getCause();
        }
        return defaultMessage;
    }

    /**
     * Show the error message in a dialog.
     *
     * @param context context
     * @param error   error
     */
    public static void showError(Context context, Throwable error) {

        Object[] params = {context, error};
        ChangeQuickRedirect redirectTarget = ErrorDialogHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirectTarget, 2655973)) {
            PatchProxy.accessDispatch(params, null, redirectTarget, 2655973);
            return;
        }
        // This path returns nothing and sets no dismiss listener, so the Activity is not finished
        // when the dialog closes.
        buildErrorDialog(context, resolveErrorMessage(context, error));
    }

    /**
     * @param finishAfterClose whether to finish the Activity when the error dialog is dismissed
     */
    public static void showErrorDialog(final Activity activity, Throwable error, boolean
            finishAfterClose) {

        Object[] params = {activity, error, finishAfterClose ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirectTarget = ErrorDialogHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirectTarget, 4416743)) {
            PatchProxy.accessDispatch(params, null, redirectTarget, 4416743);
            return;
        }
        AlertDialog dialog = buildErrorDialog(activity, resolveErrorMessage(activity, error));
        // The listener is attached after show(). Any dismissal, including the one DialogOkListener
        // triggers from the OK button, then finishes the Activity.
        if (finishAfterClose) {
            dialog.setOnDismissListener(DialogDismissListener.create(activity));
        }
    }

    public static void finishActivity(final Activity activity, DialogInterface dialog) {

        Object[] params = {activity, dialog};
        ChangeQuickRedirect redirectTarget = ErrorDialogHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirectTarget, 3054679)) {
            PatchProxy.accessDispatch(params, null, redirectTarget, 3054679);
            return;
        }
        activity.finish();
    }

    private static AlertDialog buildErrorDialog(final Context context, String message) {

        Object[] params = {context, message};
        ChangeQuickRedirect redirectTarget = ErrorDialogHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirectTarget, 12958235)) {
            return (AlertDialog) PatchProxy.accessDispatch(params, null, redirectTarget, 12958235);
        }
        // On first use, reads the theme attribute and falls back to the color resource when the
        // theme does not define it.
        if (positiveButtonColor == 0) {
            int[] attrs = new int[]{R.attr.cashier_attr_color_dialog_positive};
            TypedArray attributes = context.obtainStyledAttributes(attrs);
            positiveButtonColor = attributes.getColor(0, context.getResources().getColor(R.color.cashier_color_dialog_positive));
            // A TypedArray must be recycled once read because it is a shared, pooled resource.
            attributes.recycle();
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.cashier_alert_title).setMessage(message).setPositiveButton(R.string.cashier_i_got_it, DialogOkListener.getInstance()).create();

        // show() must come before getButton, because AlertDialog creates its buttons only when
        // shown. Before that, getButton returns null and the tint would be skipped.
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(positiveButtonColor);
        }
        return dialog;
    }

    public static void dismissDialog(DialogInterface dialog, int which) {

        Object[] params = {dialog, which};
        ChangeQuickRedirect redirectTarget = ErrorDialogHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirectTarget, 13078056)) {
            PatchProxy.accessDispatch(params, null, redirectTarget, 13078056);
            return;
        }
        dialog.dismiss();
    }

}
