package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Maps each DealItemView2.DealSelection to the holder's buildPlusParam. The position and
 * DealInfoBean are fixed when this mapper is built.
 */
public final class DealInfoMapper2 implements Func1 {

    public final int position;

    public final DealInfoBean dealInfo;

    public DealInfoMapper2(int position, DealInfoBean dealInfo) {
        this.position = position;
        this.dealInfo = dealInfo;
    }

    @Override
    public final Object call(Object event) {
        return DealListAdapter.PlusViewHolder.buildPlusParam(position, dealInfo, (DealItemView2.DealSelection)event);
    }
}
