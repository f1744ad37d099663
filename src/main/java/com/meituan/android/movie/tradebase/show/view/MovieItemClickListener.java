/*
 * Click listener bound to one flow-layout item: it keeps the adapter and the item's position and,
 * on click, passes both plus the clicked view to ShowMovieAdapter.handleItemClick.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

public final class MovieItemClickListener implements View.OnClickListener {

	public final MovieShowView.ShowMovieAdapter adapter;
	public final int position;

	public MovieItemClickListener(MovieShowView.ShowMovieAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		MovieShowView.ShowMovieAdapter.handleItemClick(this.adapter, this.position, view);
	}

}
