/*
 * RxJava Action1 that casts the item to Throwable and passes it, with the captured adapter, to
 * accessOnMarkWishError.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class WishAddErrorAction implements Action1{
	public final HomeUpcomingAdapter host;

	public WishAddErrorAction(final HomeUpcomingAdapter host) {
		this.host = host;
	}

	@Override
	public final void call(final Object func1) {
		HomeUpcomingAdapter.accessOnMarkWishError(this.host, (Throwable) func1);
	}
}
