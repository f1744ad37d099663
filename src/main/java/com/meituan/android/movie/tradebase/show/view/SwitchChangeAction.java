/*
 * Rx action that casts each value to Boolean and hands it to MovieShowView.trackSwitchOf, logging
 * one switch toggle per value.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Action1;

public final class SwitchChangeAction implements Action1 {
	public final MovieShowView view;

	public SwitchChangeAction(MovieShowView view) {
		this.view = view;
	}

	@Override
	public final void call(Object aBoolean) {
		MovieShowView.trackSwitchOf(this.view, (Boolean) aBoolean);
	}
}
