/*
 * Observable source that hands the stored Uri and each new subscriber to the activity's
 * uploadImage, so every subscription starts its own uploadImage call with the same Uri.
 */
package com.sankuai.movie.community;

import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

public final class SubmitCommentSubscribe implements Observable.OnSubscribe {
    public final SubmitLongMovieCommentActivity activity;
    public final Uri uri;

    public SubmitCommentSubscribe(SubmitLongMovieCommentActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override // rx.functions.Action1
    public final void call(Object subscriber) {
        this.activity.uploadImage(this.uri, (Subscriber) subscriber);
    }
}
