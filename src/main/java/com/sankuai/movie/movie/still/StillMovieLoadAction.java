/*
 * Casts each emitted value to MovieFake and gives it to the held StillGalleryActivity's setMovie;
 * any other type throws at the cast.
 */
package com.sankuai.movie.movie.still;

import com.drarevel.rest.model.moviedetail.MovieFake;

import rx.functions.Action1;

public final class StillMovieLoadAction implements Action1 {

    public final StillGalleryActivity activity;

    public StillMovieLoadAction(StillGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.setMovie((MovieFake) obj);
    }
}
