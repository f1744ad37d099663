/*
 * Holds one row's adapter, position and movie, captured when the row is bound, and on a tap passes
 * them with the tapped view to SearchMovieAdapter.onMovieClick.
 */
package com.sankuai.movie.movie.search.adapter;

import android.view.View;

import com.drarevel.android.common.model.Movie;

public final class MovieClickListener implements View.OnClickListener {
    public final int position;
    public final Movie movie;
    public final SearchMovieAdapter adapter;

    public MovieClickListener(SearchMovieAdapter adapter, int position, Movie movie) {
        this.adapter = adapter;
        this.position = position;
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        SearchMovieAdapter.onMovieClick(adapter, position, movie, view);
    }
}
