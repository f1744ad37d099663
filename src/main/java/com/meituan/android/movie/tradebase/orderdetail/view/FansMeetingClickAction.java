/*
 * Passes throttled share-button clicks to the fans-meeting handler, which logs and opens the share
 * page when the show sequence number is non-empty.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class FansMeetingClickAction implements Action1 {
    public final MovieOrderDetailBlock2 block;

    public FansMeetingClickAction(MovieOrderDetailBlock2 block) {
        this.block = block;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderDetailBlock2.handleFansMeetingClick(this.block, (Void) obj);
    }
}
