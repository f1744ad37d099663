package com.sankuai.movie.community;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final SubmitLongMovieCommentActivity activity;

    public CancelListener(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SubmitLongMovieCommentActivity submitLongMovieCommentActivity = this.activity;
        submitLongMovieCommentActivity.cancelRequests(dialogInterface);
    }
}
