/*
 * Stateless RxJava mapper that casts each item to Long and returns
 * ShowTicketRemindView2.isTimeLeft for it; the static block creates one shared INSTANCE.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class LongToValueFunc implements Func1{
	public static final LongToValueFunc INSTANCE;

	@Override
	public final Object call(final Object func1) {
		return ShowTicketRemindView2.isTimeLeft((Long) func1);
	}

	static {
		INSTANCE = new LongToValueFunc();
	}
}
