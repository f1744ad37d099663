/*
 * Click listener that captures a row's adapter, two tracking maps, a flag, movie, upcoming ad,
 * position and view holder when built. On each click it forwards all of them, plus the clicked
 * view, to HomeUpcomingAdapter.accessTrackUpcomingClick.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.meituan.android.movie.tradebase.model.Movie;

import java.util.Map;

public final class UpcomingAdClickListener implements View.OnClickListener {
	public final HomeUpcomingAdapter host;

	public final Map params;

	public final boolean enabled;

	public final Movie movie;

	public final UpCommingAd upcomingAd;

	public final Map extraParams;

	public final int position;

	public final HomeUpcomingAdapter.MovieViewHolder listener;

	public UpcomingAdClickListener(final HomeUpcomingAdapter host, final Map params, final boolean enabled,
							final Movie movie, final UpCommingAd upcomingAd, final Map extraParams,
							final int position, final HomeUpcomingAdapter.MovieViewHolder listener) {
		this.host = host;
		this.params = params;
		this.enabled = enabled;
		this.movie = movie;
		this.upcomingAd = upcomingAd;
		this.extraParams = extraParams;
		this.position = position;
		this.listener = listener;
	}

	@Override
	public final void onClick(final View view) {
		// params and extraParams are both raw Maps, so swapping them here or in the constructor
		// would still compile; the order must match accessTrackUpcomingClick's parameters.
		HomeUpcomingAdapter.accessTrackUpcomingClick(this.host, this.params, this.enabled, this.movie,
				this.upcomingAd, this.extraParams, this.position, this.listener, view);
	}
}
