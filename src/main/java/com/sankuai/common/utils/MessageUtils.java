/*
 * Shows a short message in a snackbar from either a string resource id or any other object.
 * showMessage forwards to showToast, which turns the argument into text and hands it to
 * SnackbarUtils with a duration of 0.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MessageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    private static void showToast(final Context context, final Object messageWrapper, final boolean isLong) {
        ChangeQuickRedirect changeQuickRedirect = MessageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context, messageWrapper, (byte) 0 }, null, changeQuickRedirect, 2431184)) {
            PatchProxy.accessDispatch(new Object[] { context, messageWrapper, (byte) 0 }, null, changeQuickRedirect, 2431184);
            return;
        }
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        String message;
        // An Integer is treated as a string resource id
        if (messageWrapper instanceof Integer) {
            try {
                message = context.getString((int)messageWrapper);
            }
            catch (Resources.NotFoundException ex) {
                // An unknown resource id is dropped silently instead of throwing.
                return;
            }
        }
        else if (messageWrapper != null) {
            // Other objects show their String.valueOf form, so a Long 5 shows as "5"; null becomes
            // an empty message, not "null".
            message = String.valueOf(messageWrapper);
        }
        else {
            message = "";
        }
        SnackbarUtils.showWithDuration(context, message, 0);
    }

    @Deprecated
    public static void showMessage(final Context context, final Object message) {
        ChangeQuickRedirect changeQuickRedirect = MessageUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] { context, message }, null, changeQuickRedirect, 9378204)) {
            PatchProxy.accessDispatch(new Object[] { context, message }, null, changeQuickRedirect, 9378204);
            return;
        }
        showToast(context, message, false);
    }
}
