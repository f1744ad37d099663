/*
 * A stateless RxJava mapping function, shared as a single instance, that casts each item to a
 * Result and emits what CashierService.checkResult returns for it.
 */
package com.drarevel.android.pay.cashier;

import com.drarevel.android.pay.cashier.model.Result;

import rx.functions.Func1;

public final class CashierResultMapper implements Func1 {
    public static final CashierResultMapper instance = new CashierResultMapper();

    private CashierResultMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // An item of any other type throws ClassCastException, which map delivers to the error
        // path.
        return CashierService.checkResult((Result) obj);
    }
}
