/*
 * Shared stateless mapper that casts each emission to MemberCardView and returns its fetchExtra
 * result. A null emission throws NullPointerException at that call.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;

import rx.functions.Func1;

public final class PayViewBlockGetter implements Func1 {
    public static final PayViewBlockGetter INSTANCE = new PayViewBlockGetter();

    @Override
    public final Object call(Object value) {
        return ((MemberCardView) value).fetchExtra();
    }
}
