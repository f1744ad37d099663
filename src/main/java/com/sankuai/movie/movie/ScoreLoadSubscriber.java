package com.sankuai.movie.movie;

import com.drarevel.rest.model.moviedetail.MovieFake;

import rx.functions.Action1;

/**
 * Hands the loaded movie to the professional score list, which shares it.
 */
final class ScoreLoadSubscriber implements Action1<MovieFake> {
    private final ProScoreListFragment fragment;

    ScoreLoadSubscriber(ProScoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(MovieFake movieFake) {
        this.fragment.setMovie(movieFake);
    }
}
