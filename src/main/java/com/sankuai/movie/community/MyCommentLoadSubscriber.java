/*
 * Subscribes to a load of the user's own movie comment for the long-comment screen. onStart shows
 * a loading dialog whose cancel unsubscribes. onNext passes the user's score to the activity.
 * onCompleted and onError both close the dialog.
 */
package com.sankuai.movie.community;

import android.content.DialogInterface;

import com.drarevel.rest.model.moviedetail.MovieCommentListVO;

import rx.Subscriber;

public final class MyCommentLoadSubscriber extends Subscriber {

    public final SubmitLongMovieCommentActivity activity;

    public MyCommentLoadSubscriber(SubmitLongMovieCommentActivity submitLongMovieCommentActivity) {
        this.activity = submitLongMovieCommentActivity;
    }

    @Override
    public final void onNext(Object obj) {
        onCommentLoaded((MovieCommentListVO) obj);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Cancelling the dialog calls cancelRequest, which unsubscribes, so a late response never
        // reaches onNext.
        SubmitLongMovieCommentActivity.showLoadingDialog(this.activity, "", this::cancelRequest);
    }

    void cancelRequest(DialogInterface dialogInterface) {
        unsubscribe();
    }

    @Override
    public final void onCompleted() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.dismissProgressDialog();
    }

    private void onCommentLoaded(MovieCommentListVO movieCommentListVO) {
        // Nothing is applied when the activity is finishing or the response or its data is absent.
        // A response with no myComment still applies a rating of 0.0, so a user with no comment
        // starts unrated.
        if (!this.activity.isFinishing() && movieCommentListVO != null && movieCommentListVO.data != null) {
            float score = movieCommentListVO.data.myComment != null ? movieCommentListVO.data.myComment.getScore() : 0.0f;
            SubmitLongMovieCommentActivity.applyLoadedRating(this.activity, score);
        }
    }
}
