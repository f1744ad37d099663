package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

/**
 * Unlike the other mappers, the input is cast to DealInfoBean rather than SkuEvent. It is passed
 * with the stored position and deal to buildDetailParam.
 */
public final class DealPositionMapper implements Func1 {
    public final int position;
    public final DealInfoBean dealInfo;

    public DealPositionMapper(int i, DealInfoBean dealInfoBean) {
        this.position = i;
        this.dealInfo = dealInfoBean;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return DealListAdapter.SkuViewHolder.buildDetailParam(this.position, this.dealInfo, (DealInfoBean) obj);
    }
}
