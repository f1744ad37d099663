/*
 * RxJava Action1 that holds an adapter, a movie and a row's container, poster, item and wish image
 * views. It passes them, with the emitted item cast to MovieWish, to
 * HomeUpcomingAdapter.accessMarkWishUi.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.widget.LinearLayout;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Action1;

public final class WishAddAction implements Action1{

	public final HomeUpcomingAdapter host;

	public final Movie movie;

	public final LinearLayout container;

	public final RoundImageView posterImage;

	public final MovieItem1 itemView;

	public final MovieItemWishImageView wishImage;

	public WishAddAction(final HomeUpcomingAdapter host, final Movie movie, final LinearLayout container,
						 final RoundImageView posterImage, final MovieItem1 itemView, final MovieItemWishImageView wishImage) {
		this.host = host;
		this.movie = movie;
		this.container = container;
		this.posterImage = posterImage;
		this.itemView = itemView;
		this.wishImage = wishImage;
	}

	@Override
	public final void call(final Object func1) {
		// The cast requires the observable to emit MovieWish items; any other type throws
		// ClassCastException here.
		HomeUpcomingAdapter.accessMarkWishUi(this.host, this.movie, this.container, this.posterImage, this.itemView, this.wishImage, (MovieWish) func1);
	}
}
