/*
 * Passes a clipboard-finished notice back to ActionDispatcher. The target and the three strings
 * given at construction reach handleClipboardCallback unchanged when onFinish fires.
 */
package com.sankuai.android.share.common.poster;

import com.meituan.android.clipboard.ClipboardHelper;

public final class ClipboardCopyCallback implements ClipboardHelper.ClipboardCallback {
    public final ActionDispatcher.ActionCallback target;
    public final String content;
    public final String label;
    public final String extra;

    public ClipboardCopyCallback(ActionDispatcher.ActionCallback actionCallback, String str, String str2, String str3) {
        this.target = actionCallback;
        this.content = str;
        this.label = str2;
        this.extra = str3;
    }

    @Override
    public final void onFinish() {
        // Runs on whatever thread ClipboardHelper uses to report completion.
        ActionDispatcher.handleClipboardCallback(this.target, this.content, this.label, this.extra);
    }
}
