/*
 * Func0 that, on each call, asks its bottom-rule holder for a new foreground-color span for the
 * rule detail text.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func0;

public final class ColorSpanFunc implements Func0 {
    private final RewardRuleAdapter.BottomRuleViewHolder holder;

    public ColorSpanFunc(RewardRuleAdapter.BottomRuleViewHolder bottomRuleViewHolder) {
        this.holder = bottomRuleViewHolder;
    }

    @Override
    public final Object call() {
        return RewardRuleAdapter.BottomRuleViewHolder.colorSpanOf(this.holder);
    }
}
