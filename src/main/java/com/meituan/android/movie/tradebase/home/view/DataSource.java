package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

/**
 * Click listener that passes the adapter and movie list name, both fixed at construction, on to
 * HomeVideoHallView.VideoHallAdapter.callOpenMovieList.
 */
public final class DataSource implements View.OnClickListener {
    public final HomeVideoHallView.VideoHallAdapter adapter;
    public final String movieListName;

    public DataSource(HomeVideoHallView.VideoHallAdapter adapter, String movieListName) {
        this.adapter = adapter;
        this.movieListName = movieListName;
    }

    @Override
    public final void onClick(View view) {
        HomeVideoHallView.VideoHallAdapter.callOpenMovieList(adapter, movieListName, view);
    }
}
