/*
 * Rx action that casts each refresh-link click item to Void and passes it, with the block given at
 * construction, to handleRefreshClick, which runs the refresh-tap handler.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class RefreshClickAction implements Action1 {

    public final MovieOrderUnorderedInfoBlock unorderedBlock;

    public RefreshClickAction(MovieOrderUnorderedInfoBlock movieOrderUnorderedInfoBlock) {
        this.unorderedBlock = movieOrderUnorderedInfoBlock;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderUnorderedInfoBlock.handleRefreshClick(unorderedBlock, (Void) obj);
    }
}
