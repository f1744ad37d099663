package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Maps each SkuEvent, paired with the fixed deal info, through plusSkuParamOf; other input types fail
 * the cast.
 */
public final class DealInfoAddressFunc implements Func1 {

    public final DealInfoBean dealInfo;

    public DealInfoAddressFunc(DealInfoBean dealInfo) {
        this.dealInfo = dealInfo;
    }

    @Override
    public Object call(Object address) {
        return MoviePaySeatDealsBlock2.plusSkuParamOf(dealInfo, (SkuPriceItemView.SkuEvent) address);
    }
}
