/*
 * Stateless supplier whose call() returns the result of the static createBoldSpan each time;
 * INSTANCE is shared because it has no fields.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class SubmitBlockStaticSupplier implements Func0 {

    public static final SubmitBlockStaticSupplier INSTANCE = new SubmitBlockStaticSupplier();

    @Override
    public Object call() {return MoviePayOrderSubmitBlock2.createBoldSpan();}
}
