package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Attaches a fixed deal index and deal to each SkuEvent through SkuViewHolder.buildSkuParam. Any
 * other input type fails the cast.
 */
public final class DealSelectionMapper implements Func1 {
    public final int dealIndex;
    public final DealInfoBean dealInfo;

    public DealSelectionMapper(int i, DealInfoBean dealInfoBean) {
        this.dealIndex = i;
        this.dealInfo = dealInfoBean;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return DealListAdapter.SkuViewHolder.buildSkuParam(this.dealIndex, this.dealInfo, (SkuPriceItemView.SkuEvent) obj);
    }
}
