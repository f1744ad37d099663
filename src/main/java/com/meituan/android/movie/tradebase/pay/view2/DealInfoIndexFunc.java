/*
 * Func1 that turns each DealItemView2.DealSelection into the result of
 * MoviePaySeatDealsBlock2.recommendParamOf, supplying the index and DealInfoBean fixed at
 * construction.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

public final class DealInfoIndexFunc implements Func1 {
    /**
     * Passed unchanged to recommendParamOf and not range-checked here.
     */
    public final int index;
    public final DealInfoBean dealInfo;

    public DealInfoIndexFunc(int i, DealInfoBean dealInfoBean) {
        this.index = i;
        this.dealInfo = dealInfoBean;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePaySeatDealsBlock2.recommendParamOf(this.index, this.dealInfo, (DealItemView2.DealSelection) obj);
    }
}
