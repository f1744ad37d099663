/*
 * Rx callback that casts each emitted value to MovieFake and passes it to the fragment's
 * setTitleFromMovie.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.rest.model.moviedetail.MovieFake;

import rx.functions.Action1;

public final class MovieDataAction implements Action1 {
    public final MovieCommentReplyFragment presenter;

    public MovieDataAction(final MovieCommentReplyFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        // A value of any other type fails with ClassCastException.
        this.presenter.setTitleFromMovie((MovieFake) value);
    }
}
