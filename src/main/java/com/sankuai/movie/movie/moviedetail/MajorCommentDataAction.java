/*
 * Rx Action1 that casts each emitted value to MovieFake and passes it with the held activity to
 * MovieMajorCommentActivity.onMovieFakeLoaded; a value of any other type fails the cast.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.rest.model.moviedetail.MovieFake;

import rx.functions.Action1;

public final class MajorCommentDataAction implements Action1 {
    public final MovieMajorCommentActivity activity;

    public MajorCommentDataAction(MovieMajorCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object value) {
        MovieMajorCommentActivity.onMovieFakeLoaded(activity, (MovieFake) value);
    }
}
