package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Action1;

/**
 * Passes each MovieChosenDealItemParam to the plus holder's trackAndEmit, together with the
 * position and DealInfoBean captured at construction. Events of another type fail the cast.
 */
public final class DealParamAction implements Action1 {

    public final DealListAdapter.PlusViewHolder handler;

    public final int position;

    public final DealInfoBean dealInfo;

    public DealParamAction(DealListAdapter.PlusViewHolder handler, int position, DealInfoBean dealInfo) {
        this.handler = handler;
        this.position = position;
        this.dealInfo = dealInfo;
    }

    @Override
    public final void call(Object event) {
        handler.trackAndEmit(position, dealInfo, (MovieChosenDealItemParam)event);
    }
}
