/*
 * Click listener that captures one reward block and one UserRewardDetail when it is constructed.
 * On a click it passes both, together with the clicked view, to the block's static
 * dispatchUserRewardDetailClick, so each detail row reports its own data rather than shared state.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.NodeUserReward;

public final class MemberRewardDetailAltClickListener implements android.view.View.OnClickListener {
    public final MovieOrderMemberRewardBlock memberRewardBlock;
    public final NodeUserReward.UserRewardDetail rewardDetail;

    public MemberRewardDetailAltClickListener(MovieOrderMemberRewardBlock movieOrderMemberRewardBlock, NodeUserReward.UserRewardDetail userRewardDetail) {
        this.memberRewardBlock = movieOrderMemberRewardBlock;
        this.rewardDetail = userRewardDetail;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderMemberRewardBlock.dispatchUserRewardDetailClick(this.memberRewardBlock, this.rewardDetail, view);
    }
}
