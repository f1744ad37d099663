/*
 * Func1 that converts each SkuPriceItemView.SkuEvent into the value of
 * MoviePaySeatDealsBlock2.skuParamOf, passing along the DealInfoBean held since construction; any
 * other input type fails the cast.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

public final class DealInfoSelectFunc2 implements Func1 {
    public final DealInfoBean dealInfo;

    public DealInfoSelectFunc2(DealInfoBean dealInfoBean) {
        this.dealInfo = dealInfoBean;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePaySeatDealsBlock2.skuParamOf(this.dealInfo, (SkuPriceItemView.SkuEvent) obj);
    }
}
