/*
 * An RxJava transformer, shared as a single instance, that hands a whole stream to
 * CashierService.unwrapResults and returns the stream that it produces.
 */
package com.drarevel.android.pay.cashier;

import rx.Observable;

public final class CashierServiceTransformer implements Observable.Transformer {
    public static final CashierServiceTransformer instance = new CashierServiceTransformer();

    private CashierServiceTransformer() {
    }

    public static Observable.Transformer getInstance() {
        return instance;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // A transformer works on the Observable itself rather than on items, so callers apply it
        // with compose to change the entire stream.
        return CashierService.unwrapResults((Observable) obj);
    }
}
