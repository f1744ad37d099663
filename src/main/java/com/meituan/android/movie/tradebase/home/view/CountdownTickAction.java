/*
 * RxJava Action1 that casts each emitted item to Long and forwards it, with the captured
 * ShowTicketRemindView2, to dispatchOpenCountdownTick.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class CountdownTickAction implements Action1{
	public final ShowTicketRemindView2 presenter;

	public CountdownTickAction(final ShowTicketRemindView2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void call(final Object func1) {
		ShowTicketRemindView2.dispatchOpenCountdownTick(this.presenter, (Long) func1);
	}
}
