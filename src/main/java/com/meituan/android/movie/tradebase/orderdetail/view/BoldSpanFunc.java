/*
 * Returns a new bold StyleSpan on each call; the stateless INSTANCE can be shared.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func0;

public final class BoldSpanFunc implements Func0 {
    @Override
    public final Object call() {
        return RewardRuleAdapter.BottomRuleViewHolder.getBoldSpan();
    }

    public static final BoldSpanFunc INSTANCE = new BoldSpanFunc();
}
