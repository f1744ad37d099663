/*
 * Rx mapping function that turns each click into the address id of the DerivativeAddressView it
 * was built with, through resolveAddressId.
 */
package com.meituan.android.movie.tradebase.pay.view;

import rx.functions.Func1;

public final class AddressIdMapper implements Func1 {
    public final DerivativeAddressView view;

    @Override
    public final Object call(Object obj) {
        return DerivativeAddressView.resolveAddressId(this.view, (Void) obj);
    }

    public AddressIdMapper(DerivativeAddressView derivativeAddressView) {
        this.view = derivativeAddressView;
    }
}
