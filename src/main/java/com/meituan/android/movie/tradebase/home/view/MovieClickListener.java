/*
 * Click handler for one movie item. It keeps the adapter, view holder, stats map, bonus flag and
 * movie from bind time, and on click passes them to MovieShowAdapter.openMovieDetail, which logs
 * the click and opens the movie's detail screen.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Movie;

import java.util.Map;

public final class MovieClickListener implements View.OnClickListener {
    public final MovieShowAdapter adapter;
    public final MovieShowAdapter.MovieViewHolder holder;
    public final Map params;
    public final boolean hasEnvelope;
    public final Movie movie;

    public MovieClickListener(MovieShowAdapter movieShowAdapter, MovieShowAdapter.MovieViewHolder movieViewHolder, Map map, boolean hasEnvelope, Movie movie) {
        this.adapter = movieShowAdapter;
        this.holder = movieViewHolder;
        this.params = map;
        this.hasEnvelope = hasEnvelope;
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.openMovieDetail(this.holder, this.params, this.hasEnvelope, this.movie, view);
    }
}
