package com.sankuai.movie.community;

import android.content.DialogInterface;

/**
 * A dialog cancel hook that passes the stored callback and the cancelled dialog to
 * MyCommentLoadSubscriber.cancelRequest.
 */
public final class SubmitCommentCancelListener implements DialogInterface.OnCancelListener {
    public final MyCommentLoadSubscriber callback;

    public SubmitCommentCancelListener(MyCommentLoadSubscriber callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.cancelRequest(dialogInterface);
    }
}
