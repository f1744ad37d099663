/*
 * Wraps CashierActivity as an RxJava Action1 so that each Throwable from an error stream is cast
 * and handed to handlePayError.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CashierErrorAction implements Action1 {
    public final CashierActivity activity;

    private CashierErrorAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierErrorAction(cashierActivity);
    }

    @Override
    public final void call(Object obj) {
        this.activity.handlePayError((Throwable) obj);
    }
}
