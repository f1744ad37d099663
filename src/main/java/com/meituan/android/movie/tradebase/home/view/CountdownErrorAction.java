/*
 * RxJava Action1 that casts the emitted item to Throwable and forwards it, with the captured
 * ShowTicketRemindView2, to dispatchOpenCountdownError.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class CountdownErrorAction implements Action1{

	public final ShowTicketRemindView2 presenter;

	public CountdownErrorAction(final ShowTicketRemindView2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void call(final Object func1) {
		ShowTicketRemindView2.dispatchOpenCountdownError(this.presenter, (Throwable) func1);
	}
}
