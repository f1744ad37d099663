/*
 * An RxJava Action1 that receives the SuccessBean for a delete and forwards it, with the movie
 * captured at creation, to the fragment's onDeleteResult.
 */
package com.sankuai.movie.mine.mine;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.responsekey.SuccessBean;

import rx.functions.Action1;

/**
 * Hands the server's answer to a rating delete back to the list.
 */
public final class DeleteResultAction implements Action1<SuccessBean> {
    public final UserMovieListRatingFragment fragment;
    public final Movie movie;

    public DeleteResultAction(UserMovieListRatingFragment fragment, Movie movie) {
        this.fragment = fragment;
        this.movie = movie;
    }

    @Override
    public final void call(SuccessBean successBean) {
        this.fragment.onDeleteResult(this.movie, successBean);
    }
}
