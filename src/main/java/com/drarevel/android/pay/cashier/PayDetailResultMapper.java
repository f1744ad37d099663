/*
 * A stateless RxJava mapping function, shared as a single instance, that casts each pay detail
 * result and emits what CashierService.isPaidResult returns for it.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.PayDetailResult;

import rx.functions.Func1;

public final class PayDetailResultMapper implements Func1 {
    public static final PayDetailResultMapper instance = new PayDetailResultMapper();

    private PayDetailResultMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // An item of any other type throws ClassCastException, which map delivers to the
        // subscriber's error path.
        return CashierService.isPaidResult((PayDetailResult) obj);
    }
}
