/*
 * Rx action that casts each click item to Void and passes it, with the unpaid block given at
 * construction, to handlePayClick.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class PayClickAction implements Action1 {

    public final MovieOrderUnpaidBlock unpaidBlock;

    public PayClickAction(MovieOrderUnpaidBlock movieOrderUnpaidBlock) {
        this.unpaidBlock = movieOrderUnpaidBlock;
    }


    @Override
    public final void call(Object obj) {
        MovieOrderUnpaidBlock.handlePayClick(unpaidBlock, (Void) obj);
    }
}
