/*
 * An RxJava item consumer that ignores the emitted value and calls the cashier activity's
 * finishPay.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CashierPayResultAction implements Action1 {
    public final CashierActivity activity;

    private CashierPayResultAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierPayResultAction(cashierActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The argument is unused, so any emitted item, null included, ends the payment the same
        // way.
        this.activity.finishPay();
    }
}
