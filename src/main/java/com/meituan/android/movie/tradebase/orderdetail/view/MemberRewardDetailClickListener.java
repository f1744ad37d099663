/*
 * Click listener that captures one reward block and one UserRewardDetail when it is constructed.
 * On a click it passes both, with the clicked view, to the block's static dispatchUserRewardClick,
 * so every row it is attached to reports the detail it was built with.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;

public final class MemberRewardDetailClickListener implements android.view.View.OnClickListener {
    public final MovieOrderMemberRewardBlock memberRewardBlock;
    public final NodeUserReward.UserRewardDetail rewardDetail;

    public MemberRewardDetailClickListener(MovieOrderMemberRewardBlock movieOrderMemberRewardBlock, NodeUserReward.UserRewardDetail userRewardDetail) {
        this.memberRewardBlock = movieOrderMemberRewardBlock;
        this.rewardDetail = userRewardDetail;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderMemberRewardBlock.dispatchUserRewardClick(this.memberRewardBlock, this.rewardDetail, view);
    }
}
