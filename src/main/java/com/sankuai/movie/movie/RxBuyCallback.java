package com.sankuai.movie.movie;

import com.drarevel.rest.model.moviedetail.MovieFake;

import rx.functions.Action1;

/**
 * The buy button's action once the movie it needs has loaded: the detail page runs the action
 * the button's tag chose.
 */
public final class RxBuyCallback implements Action1<MovieFake> {
    private final MovieDetailBlockActivity activity;
    private final int action;

    public RxBuyCallback(MovieDetailBlockActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void call(MovieFake movieFake) {
        this.activity.handleBuyAction(this.action, movieFake);
    }
}
