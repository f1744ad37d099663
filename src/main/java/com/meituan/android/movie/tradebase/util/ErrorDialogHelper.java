/*
 * Shows an error dialog for a Throwable on an Activity, choosing the dialog by the kind of error.
 * Builder collects the activity, error and callbacks, and build() copies them into a new helper
 * whose show() does the work. show() asks MovieExceptionUtils for a MovieServerException. Codes
 * 10010101 and 401 log out through MovieRouter and show a two-button alert whose presses come back
 * through ConfirmClickListener and CancelClickListener. Other server errors and non-server errors
 * both go through createErrorDialog, which builds a one-button SimpleDialog. The finish flag
 * carried with that button decides whether onDialogDismissed closes the activity.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.dialog.SimpleDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConfirmCallback confirmCallback;
    public ErrorMarker marker;
    public ErrorCallback errorCallback;
    public Throwable error;
    public Activity activity;
    /**
     * Builder has no setter for this field, so it stays null unless the public field is assigned
     * directly; show() then builds the login alert on the activity instead.
     */
    public Context context;
    /**
     * Holds only the login alert made by show(); dialogs from createErrorDialog are not stored
     * here.
     */
    public AlertDialog dialog;

    private ErrorDialogHelper(Builder builder) {
        // When PatchProxy.isSupport reports a redirect for this method id, accessDispatch runs in
        // place of the body, and every field below stays null.
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 8288350)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 8288350);
            return;
        }
        // Each Builder value is copied once here, so later changes to the Builder's fields do not
        // reach this helper.
        this.confirmCallback = Builder.getConfirmCallback(builder);
        this.marker = Builder.getMarker(builder);
        this.errorCallback = Builder.getErrorCallback(builder);
        this.error = Builder.getError(builder);
        this.activity = Builder.getActivity(builder);
        this.context = Builder.getContext(builder);
    }

    /**
     * 根据异常的类型，以及错误码生成不同的处理机制，目前401以及10010101认证错误会弹窗提示登录，其他服务端错误弹出错误对话框并关闭页面，非服务端错误只弹出错误对话框
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2248706)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2248706);
            return;
        }
        // Returns without showing anything when there is no error, or when the activity is null,
        // finishing or destroyed, so no dialog is attached to a window that is going away.
        if (error == null || null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null result sends control to the last branch, which uses the plain error message and
        // leaves the activity open.
        MovieServerException exception = MovieExceptionUtils.findCauseAfterHandling(error, MovieServerException.class);
        if (exception != null) {
            int errorCode = exception.getCode();
            String errorMsg = MovieExceptionUtils.getNetworkErrorMessage(activity, exception);
            // Codes 10010101 and 401 get the alert with confirm and cancel buttons. Every other
            // server code gets the one-button dialog that finishes the activity.
            if (errorCode == 10010101 || errorCode == 401) {
                // Dismisses any login alert left from an earlier show(), so repeated calls keep
                // only one on screen.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Only the dialog builder falls back to activity when context is null. The button
                // text is still looked up through CopyWriterHelper with context.
                dialog = new AlertDialog.Builder(context != null ? context : activity).setMessage(errorMsg)
                        .setTitle(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_dialog_title))
                        .setPositiveButton(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_dialog_confirm), new ConfirmClickListener(this))
                        .setNegativeButton(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_dialog_cancle), new CancelClickListener(this))
                        .create();
                // The logout runs before the alert appears, whichever button is pressed later.
                MovieRouter.logout2(activity);
                dialog.show();
            } else {
                // Passing true makes the dialog's button finish the activity after dismissing it.
                // errorCallback fires inside createErrorDialog before the dialog is built.
                createErrorDialog(errorMsg, true).show();
            }
        } else {
            // Errors with no MovieServerException pass false, so the activity stays open after the
            // dialog closes.
            createErrorDialog(MovieExceptionUtils.getNetworkErrorMessage(activity, error), false).show();
        }
    }

    /**
     * Reached through ConfirmClickListener. It dismisses first and then runs confirmCallback only
     * if one was set.
     */
    void onConfirm(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, 8884462)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, 8884462);
            return;
        }
        dialog.dismiss();
        if (null != confirmCallback) {
            confirmCallback.onConfirm();
        }
    }

    /**
     * Reached through CancelClickListener. cancel() rather than dismiss() also fires any
     * OnCancelListener on the dialog, and confirmCallback is not run.
     */
    void onCancel(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, 2121684)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, 2121684);
            return;
        }
        dialog.cancel();
    }

    /**
     * Runs errorCallback, when set, before building, so callers hear of the error on both
     * non-login paths but never on the login path.
     */
    private Dialog createErrorDialog(String errorMessage, final boolean finish) {
        if (PatchProxy.isSupport(new Object[]{errorMessage, new Byte(finish ? (byte) 1 : 0)}, this, changeQuickRedirect, 5082581)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{errorMessage, new Byte(finish ? (byte) 1 : 0)}, this, changeQuickRedirect, 5082581);
        }
        if (null != errorCallback) {
            errorCallback.onError();
        }
        // The title is a fixed literal, while the message comes from errorMessage and the button
        // text from CopyWriterHelper. The button listener is built with this helper and the finish
        // flag.
        return new SimpleDialog.Builder(activity).setTitle("预定失败")
                .setContent(errorMessage)
                .setButton(CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_i_got_it),new BoundDialogClickListener(this,finish))
                .create();
        }

        /**
         * Dismisses the dialog, then finishes the activity only when finish is true. show() passes
         * true for server errors and false for all other errors.
         */
        void onDialogDismissed ( final boolean finish, DialogInterface dialog,int which){
            if (PatchProxy.isSupport(new Object[]{new Byte(finish ? (byte) 1 : 0), dialog, new Integer(which)}, this, changeQuickRedirect, 8319444)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(finish ? (byte) 1 : 0), dialog, new Integer(which)}, this, changeQuickRedirect, 8319444);
                return;
            }
            dialog.dismiss();
            if (finish) {
                activity.finish();
            }
        }

        /**
         * Run after the login alert's positive button has dismissed it.
         */
        public interface ConfirmCallback {
            public void onConfirm();
        }

        /**
         * Run each time createErrorDialog builds a dialog, before that dialog is shown.
         */
        public interface ErrorCallback {
            public void onError();
        }

        public static interface ErrorMarker {

        }

        /**
         * Only the activity comes from the constructor. error and both callbacks have setters that
         * return this for chaining, while marker and context have no setter.
         */
        public final static class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Throwable error;
            public ConfirmCallback confirmCallback;
            public ErrorCallback errorCallback;
            public Activity activity;
            public ErrorMarker marker;
            public Context context;

            /**
             * These static readers are what the ErrorDialogHelper constructor uses to copy each
             * field.
             */
            public static ConfirmCallback getConfirmCallback(Builder builder) {
                return builder.confirmCallback;
            }

            public static ErrorMarker getMarker(Builder builder) {
                return builder.marker;
            }

            public static ErrorCallback getErrorCallback(Builder builder) {
                return builder.errorCallback;
            }

            public static Throwable getError(Builder builder) {
                return builder.error;
            }

            public static Activity getActivity(Builder builder) {
                return builder.activity;
            }

            public static Context getContext(Builder builder) {
                return builder.context;
            }

            public Builder(Activity activity) {
                // If the redirect handles the call, activity stays null, and show() on the built
                // helper returns early.
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3723884)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3723884);
                    return;
                }
                this.activity = activity;
            }

            public Builder setConfirmCallback(ConfirmCallback confirmCallback) {
                this.confirmCallback = confirmCallback;
                return this;
            }

            public Builder setErrorCallback(ErrorCallback errorCallback) {
                this.errorCallback = errorCallback;
                return this;
            }

            public Builder setError(Throwable error) {
                this.error = error;
                return this;
            }

            /**
             * Each call returns a new helper holding the values current at that moment. Helpers
             * built from one Builder share its callback objects, but each has its own login dialog
             * field.
             */
            public ErrorDialogHelper build() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4327883)) {
                    return (ErrorDialogHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4327883);
                }
                return new ErrorDialogHelper(this);
            }

        }
    }
