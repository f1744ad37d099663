/*
 * Wraps CashierActivity as an RxJava Action1 that casts each emitted value to PayInfoWrapper and
 * passes it to showPayInfo, so a subscription can drive the pay-info display.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.PayInfoWrapper;

import rx.functions.Action1;

public final class CashierPayInfoAction implements Action1 {
    public final CashierActivity activity;

    private CashierPayInfoAction(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierPayInfoAction(cashierActivity);
    }

    @Override
    public final void call(Object obj) {
        this.activity.showPayInfo((PayInfoWrapper) obj);
    }
}
