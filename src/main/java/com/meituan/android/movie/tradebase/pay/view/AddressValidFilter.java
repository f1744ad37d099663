/*
 * Shared stateless Rx predicate that keeps only nonzero address ids by delegating to
 * DerivativeAddressView.isNonZero.
 */
package com.meituan.android.movie.tradebase.pay.view;

import rx.functions.Func1;

public final class AddressValidFilter implements Func1 {
    public static final AddressValidFilter INSTANCE = new AddressValidFilter();

    @Override
    public final Object call(Object obj) {
        return DerivativeAddressView.isNonZero((Integer) obj);
    }
}
