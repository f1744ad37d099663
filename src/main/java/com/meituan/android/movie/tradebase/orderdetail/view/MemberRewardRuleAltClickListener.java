/*
 * Click listener that captures one reward block and one RewardRuleDetail when it is constructed.
 * On a click it passes both, with the clicked view, to the block's static
 * dispatchRewardRuleDetailClick, so each rule row reports the rule it was built with.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;

public final class MemberRewardRuleAltClickListener implements android.view.View.OnClickListener {
    public final MovieOrderMemberRewardBlock memberRewardBlock;
    public final NodeUserReward.RewardRuleDetail ruleDetail;

    public MemberRewardRuleAltClickListener(MovieOrderMemberRewardBlock movieOrderMemberRewardBlock, NodeUserReward.RewardRuleDetail rewardRuleDetail) {
        this.memberRewardBlock = movieOrderMemberRewardBlock;
        this.ruleDetail = rewardRuleDetail;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderMemberRewardBlock.dispatchRewardRuleDetailClick(this.memberRewardBlock, this.ruleDetail, view);
    }
}
