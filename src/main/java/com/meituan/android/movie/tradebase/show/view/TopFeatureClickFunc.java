/*
 * Rx mapper that passes each click event with the held block to
 * MoviePoiTopFeatureBlock.checkHasCinema and emits whatever that call returns.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class TopFeatureClickFunc implements Func1 {
	public final MoviePoiTopFeatureBlock view;

	public TopFeatureClickFunc(MoviePoiTopFeatureBlock view) {
		this.view = view;
	}

	@Override
	public final Object call(Object aVoid) {
		return MoviePoiTopFeatureBlock.checkHasCinema(this.view, ((Void) aVoid));
	}

}
