/*
 * An RxJava error consumer that casts the error it receives to Throwable and passes it to the
 * cashier activity's handlePayError.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Action1;

public final class CashierThrowableAction2 implements Action1 {
    /**
     * The action keeps a strong reference to the activity for as long as the subscription holds
     * it.
     */
    public final CashierActivity activity;

    private CashierThrowableAction2(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static Action1 create(CashierActivity cashierActivity) {
        return new CashierThrowableAction2(cashierActivity);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.activity.handlePayError((Throwable) obj);
    }
}
