package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Like DealInfoMapper2 but without a position. Each DealSelection becomes buildPlainParam for the
 * captured DealInfoBean.
 */
public final class DealInfoMapFunc implements Func1 {
    
    public final DealInfoBean dealInfo;
    
    public DealInfoMapFunc(DealInfoBean dealInfo) {
        this.dealInfo = dealInfo;
    }
    
    @Override
    public final Object call(Object event) {
        return DealListAdapter.PlusViewHolder.buildPlainParam(dealInfo, (DealItemView2.DealSelection)event);
    }
}
