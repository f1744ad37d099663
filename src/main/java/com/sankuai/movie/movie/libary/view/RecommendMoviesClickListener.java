/*
 * Captures a RecommendMoviesView and a movie list at construction, and on each click passes both,
 * with the clicked view, to RecommendMoviesView.handleItemClick.
 */
package com.sankuai.movie.movie.libary.view;

import android.view.View;

import java.util.List;

public final class RecommendMoviesClickListener implements View.OnClickListener {

	public final RecommendMoviesView recommendMoviesView;
	public final List movies;

	public RecommendMoviesClickListener(RecommendMoviesView view, List list) {
		super();
		recommendMoviesView = view;
		movies = list;
	}

	@Override
	public final void onClick(View view) {
		RecommendMoviesView.handleItemClick(recommendMoviesView, movies, view);
	}
}
