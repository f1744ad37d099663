/*
 * Func0 that returns whatever the block's static accessAmountSpan produces for the captured block.
 * Nothing is cached here, so every call goes back to the block.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func0;

public final class MemberRewardSecondSupplier implements Func0 {
    public final MovieOrderMemberRewardBlock memberRewardBlock;

    public MemberRewardSecondSupplier(MovieOrderMemberRewardBlock movieOrderMemberRewardBlock) {
        this.memberRewardBlock = movieOrderMemberRewardBlock;
    }

    @Override
    public final Object call() {
        return MovieOrderMemberRewardBlock.accessAmountSpan(this.memberRewardBlock);
    }
}
