/*
 * A stateless RxJava mapping function, shared as a single instance, that reduces each pay result
 * to its isSuccess value.
 */
package com.drarevel.android.pay.cashier;

import rx.functions.Func1;

public final class CardBinPayHelperMapper implements Func1 {
    public static final CardBinPayHelperMapper instance = new CardBinPayHelperMapper();

    private CardBinPayHelperMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // An item that is not a PayHelper.PayResult throws ClassCastException, which map routes to
        // the error path.
        return ((PayHelper.PayResult) obj).isSuccess();
    }
}
