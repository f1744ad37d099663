/*
 * Wraps CashierActivity as an RxJava Action1 that reads each emitted value as a Boolean and calls
 * finishPay only when it is true; false does nothing.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CashierFlagAction implements Action1 {
    public final CashierActivity activity;

    private CashierFlagAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierFlagAction(cashierActivity);
    }

    @Override
    public final void call(Object obj) {
        if ((Boolean) obj) {
            this.activity.finishPay();
        }
    }
}
