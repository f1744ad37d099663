/*
 * Click listener that captures one reward block and one RewardRuleDetail when it is constructed.
 * On a click it passes both, with the clicked view, to the block's static dispatchRewardRuleClick,
 * so each row reports the rule it was created for.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;

public final class MemberRewardRuleClickListener implements android.view.View.OnClickListener {
    public final MovieOrderMemberRewardBlock memberRewardBlock;
    public final NodeUserReward.RewardRuleDetail ruleDetail;

    public MemberRewardRuleClickListener(MovieOrderMemberRewardBlock movieOrderMemberRewardBlock, NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        this.memberRewardBlock = movieOrderMemberRewardBlock;
        this.ruleDetail = rewardRuleDetail;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderMemberRewardBlock.dispatchRewardRuleClick(this.memberRewardBlock, this.ruleDetail, view);
    }
}
