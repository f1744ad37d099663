/*
 * Click listener that captures an adapter, view holder, tracking map, flag, upcoming ad and movie
 * when it is built, then on each click passes all of them plus the clicked view to
 * HomeUpcomingAdapter.accessTrackMovieClick.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.meituan.android.movie.tradebase.model.Movie;

import java.util.Map;

public final class AdDetailClickListener implements View.OnClickListener {
	public final HomeUpcomingAdapter host;

	public final HomeUpcomingAdapter.MovieViewHolder listener;

	public final Map params;

	public final boolean enabled;

	public final UpCommingAd upcomingAd;

	public final Movie movie;

	public AdDetailClickListener(final HomeUpcomingAdapter host, final HomeUpcomingAdapter.MovieViewHolder listener,
						  final Map params, final boolean enabled, final UpCommingAd upcomingAd, final Movie movie) {
		this.host = host;
		this.listener = listener;
		this.params = params;
		this.enabled = enabled;
		this.upcomingAd = upcomingAd;
		this.movie = movie;
	}

	@Override
	public final void onClick(final View view) {
		// Every field is final and set once in the constructor, so each click reports the values
		// from the bind that created this listener.
		HomeUpcomingAdapter.accessTrackMovieClick(this.host, this.listener, this.params, this.enabled, this.upcomingAd, this.movie, view);
	}
}
