/*
 * Func1 that maps each emitted DealInfoBean, paired with the DealInfoBean captured at
 * construction, to the value MoviePaySeatDealsBlock2.detailParamOf returns for the two.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

public final class DealInfoAcceptFunc implements Func1 {
    public final DealInfoBean dealInfo;

    public DealInfoAcceptFunc(DealInfoBean dealInfoBean) {
        this.dealInfo = dealInfoBean;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePaySeatDealsBlock2.detailParamOf(this.dealInfo, (DealInfoBean) obj);
    }
}
