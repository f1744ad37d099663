/*
 * Wraps CashierActivity as an RxJava Action1 that calls finishPay on every emission; the emitted
 * value itself is ignored, so its type and nullness do not matter.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CashierResultAction implements Action1 {
    public final CashierActivity activity;

    private CashierResultAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierResultAction(cashierActivity);
    }

    @Override
    public final void call(Object obj) {
        this.activity.finishPay();
    }
}
