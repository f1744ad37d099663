/*
 * Forwards each movie selected in the recommended-movies list to the MovieLibaryLikeView that owns
 * it, which then opens that movie's page.
 */
package com.sankuai.movie.movie.libary.view;

import com.drarevel.android.common.model.Movie;
import com.sankuai.movie.movie.libary.view.widget.MovieSelectListener;

public final class LikeMovieClickListener implements MovieSelectListener {
    public final MovieLibaryLikeView owner;

    public LikeMovieClickListener(MovieLibaryLikeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onMovieSelected(Movie movie) {
        MovieLibaryLikeView.onMovieClicked(this.owner, movie);
    }
}
