package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * The pay pages' messages: a one-button dialog whose button runs its listener after closing, and
 * a toast of a text or of a string resource's id.
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static Dialog showDialog(Activity activity, String title, String message, OnConfirmListener listener) {
        return DialogUtils.showDialog(activity, title, message, listener == null ? null : dialog -> listener.onConfirm());
    }

    public static void showMessage(Activity activity, Object message) {
        if (activity == null || message == null) {
            return;
        }
        DialogUtils.showToast(activity, message instanceof Integer ? activity.getString((Integer) message) : message.toString());
    }
}
