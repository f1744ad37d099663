package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Like DealSelectionMapper but without an index: pairs the fixed deal with each SkuEvent through
 * buildSimpleParam.
 */
public final class DealInfoMapper implements Func1 {
    public final DealInfoBean dealInfo;

    public DealInfoMapper(DealInfoBean dealInfoBean) {
        this.dealInfo = dealInfoBean;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return DealListAdapter.SkuViewHolder.buildSimpleParam(this.dealInfo, (SkuPriceItemView.SkuEvent) obj);
    }
}
