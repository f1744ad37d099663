package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

/**
 * Passes each emitted Integer to the header holder's emitFold. An event of any other type
 * fails the cast.
 */
public final class IntegerSelectAction implements Action1 {
    
    public final DealListAdapter.HeaderViewHolder handler;
    
    public IntegerSelectAction(DealListAdapter.HeaderViewHolder handler) {
        this.handler = handler;
    }
    
    @Override
    public final void call(Object event) {
        handler.emitFold((Integer)event);
    }
}
