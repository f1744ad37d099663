package com.sankuai.movie.community;

import android.content.DialogInterface;

/**
 * A dialog cancel hook that passes the stored callback and the cancelled dialog to
 * SubmitLongMovieCommentActivity$2.cancelRequest.
 */
public final class SubmitCommentCancelListener implements DialogInterface.OnCancelListener {
    public final SubmitLongMovieCommentActivity$2 callback;

    public SubmitCommentCancelListener(SubmitLongMovieCommentActivity$2 callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.cancelRequest(dialogInterface);
    }
}
