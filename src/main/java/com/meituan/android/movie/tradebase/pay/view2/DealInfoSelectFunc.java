package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Maps each deal selection, paired with the deal info fixed at construction, through
 * dealSelectionParamOf. Input must be a DealSelection, or the cast throws.
 */
public final class DealInfoSelectFunc implements Func1 {

    public final DealInfoBean dealInfo;

    public DealInfoSelectFunc(DealInfoBean dealInfo) {
        this.dealInfo = dealInfo;
    }

    @Override
    public Object call(Object dealSelection) {
        return MoviePaySeatDealsBlock2.dealSelectionParamOf(dealInfo, (DealItemView2.DealSelection) dealSelection);
    }
}
