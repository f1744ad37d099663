/*
 * Func0 that returns whatever the block's static accessHighlightSpan produces for the captured
 * block. Nothing is cached here, so every call goes back to the block.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func0;

public final class MemberRewardFirstSupplier implements Func0 {
    public final MovieOrderMemberRewardBlock memberRewardBlock;

    public MemberRewardFirstSupplier(MovieOrderMemberRewardBlock movieOrderMemberRewardBlock) {
        this.memberRewardBlock = movieOrderMemberRewardBlock;
    }

    @Override
    public final Object call() {
        return MovieOrderMemberRewardBlock.accessHighlightSpan(this.memberRewardBlock);
    }
}
