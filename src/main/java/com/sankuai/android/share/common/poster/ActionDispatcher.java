/*
 * Hands text to ClipboardHelper.setText with a callback wrapper and reports back through
 * ActionCallback. copyToClipboard turns an exception thrown during setText into onFailure with
 * code -1. handleClipboardCallback reports onSuccess.
 */
package com.sankuai.android.share.common.poster;

import android.content.Context;

import com.meituan.android.clipboard.ClipboardHelper;

/**
 * Copies share text to the clipboard through the privacy-checked clipboard and tells the caller
 * how it went.
 */
public final class ActionDispatcher {

    public interface ActionCallback {
        void onSuccess();

        void onFailure(int code, Exception exception);
    }

    private ActionDispatcher() {
    }

    /**
     * A null callback is allowed, and a thrown exception is then dropped.
     */
    public static void copyToClipboard(Context context, String label, String content, String token, ActionCallback callback) {
        try {
            ClipboardHelper.setText(context, label, content, token, new ClipboardCopyCallback(callback, content, label, token));
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(-1, e);
            }
        }
    }

    /**
     * content, label and token are not used; the only outcome reported here is success.
     */
    public static void handleClipboardCallback(ActionCallback callback, String content, String label, String token) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
