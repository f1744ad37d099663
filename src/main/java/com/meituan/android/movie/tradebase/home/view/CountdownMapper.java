/*
 * Rx function that maps each Long it receives through ShowTicketRemindView.calcCountDownBaseValue,
 * together with the base value fixed at construction.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class CountdownMapper implements Func1 {
    public final long baseValue;

    public CountdownMapper(long j) {
        this.baseValue = j;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return ShowTicketRemindView.calcCountDownBaseValue(this.baseValue, (Long) obj);
    }
}
