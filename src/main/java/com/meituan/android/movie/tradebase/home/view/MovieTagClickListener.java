package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

/**
 * Captures the adapter and tag at bind time, so each click hands this row's tag to accessOpenMovieList.
 */
public final class MovieTagClickListener implements View.OnClickListener {
	public final HomeUpcomingAdapter host;

	public final String tag;

	public MovieTagClickListener(final HomeUpcomingAdapter host, final String tag) {
		this.host = host;
		this.tag = tag;
	}

	@Override
	public final void onClick(final View view) {
		HomeUpcomingAdapter.accessOpenMovieList(this.host, this.tag, view);
	}
}
