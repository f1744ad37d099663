package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Action1;

/**
 * Passes each emitted DealInfoBean to the plus holder's openRoute. Other event types fail the
 * cast.
 */
public final class DealInfoAction implements Action1 {

    public final DealListAdapter.PlusViewHolder handler;

    public DealInfoAction(DealListAdapter.PlusViewHolder handler) {
        this.handler = handler;
    }

    @Override
    public final void call(Object event) {
        handler.openRoute((DealInfoBean)event);
    }
}
