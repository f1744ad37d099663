/*
 * RxJava mapper that holds a time offset fixed at construction and maps each Long item to
 * ShowTicketRemindView2.remainingMillis(offset, item).
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class TimeOffsetFunc implements Func1{

	public final long timeOffset;

	public TimeOffsetFunc(final long timeOffset) {
		this.timeOffset = timeOffset;
	}

	@Override
	public final Object call(final Object func1) {
		return ShowTicketRemindView2.remainingMillis(this.timeOffset, (Long) func1);
	}
}
