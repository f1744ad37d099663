/*
 * An RxJava mapping function that ignores its input and emits the pay info request the cashier
 * service builds from the activity's pay token and trade number.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CashierStringMapper implements Func1 {
    public final CashierActivity activity;

    private CashierStringMapper(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Func1 create(CashierActivity cashierActivity) {
        return new CashierStringMapper(cashierActivity);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The token and trade number are read from the activity at call time, so each emission
        // uses whatever values the activity holds at that moment.
        return this.activity.service.fetchPayInfoPair(this.activity.payToken, this.activity.tradeNumber);
    }
}
