/*
 * An RxJava mapping function that ignores its input and emits true when the cashier activity
 * already holds pay info, otherwise false.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CashierVoidMapper implements Func1 {
    public final CashierActivity activity;

    private CashierVoidMapper(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Func1 create(CashierActivity cashierActivity) {
        return new CashierVoidMapper(cashierActivity);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The check is made when each item arrives, so a later item can map to true after pay info
        // has been loaded.
        return this.activity.payInfo != null;
    }
}
