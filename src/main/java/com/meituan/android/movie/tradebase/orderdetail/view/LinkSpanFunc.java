/*
 * Func0 that pairs one bottom-rule entry with its view holder; each call makes a clickable link
 * span with the holder's link color and that entry's URL. The holder builds one of these for each
 * rule label, in label order.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;

import rx.functions.Func0;

public final class LinkSpanFunc implements Func0 {
    private final RewardRuleAdapter.BottomRuleViewHolder holder;
    private final NodeUserReward.BottomRuleItem ruleItem;

    public LinkSpanFunc(RewardRuleAdapter.BottomRuleViewHolder bottomRuleViewHolder, NodeUserReward.BottomRuleItem bottomRuleItem) {
        this.holder = bottomRuleViewHolder;
        this.ruleItem = bottomRuleItem;
    }

    @Override
    public final Object call() {
        return RewardRuleAdapter.BottomRuleViewHolder.linkSpanOf(this.holder, this.ruleItem);
    }
}
