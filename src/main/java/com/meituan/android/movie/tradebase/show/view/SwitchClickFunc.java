/*
 * Rx mapper that turns each click event into the switch's new selected state by calling
 * MovieShowView.onSwitchClickedOf.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class SwitchClickFunc implements Func1 {
	public final MovieShowView view;

	public SwitchClickFunc(MovieShowView view) {
		this.view = view;
	}

	@Override
	public final Object call(Object aVoid) {
		return MovieShowView.onSwitchClickedOf(this.view, (Void) aVoid);
	}
}
