/*
 * RxJava Action1 that casts the item to Throwable and hands it, with the captured adapter, to
 * accessOnCancelWishError.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class WishRemoveErrorAction implements Action1{
	public final HomeUpcomingAdapter host;

	public WishRemoveErrorAction(final HomeUpcomingAdapter host) {
		this.host = host;
	}

	@Override
	public final void call(final Object func1) {
		HomeUpcomingAdapter.accessOnCancelWishError(this.host, (Throwable) func1);
	}
}
