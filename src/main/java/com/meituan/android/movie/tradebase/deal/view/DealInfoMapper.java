/*
 * Maps each click event to the deal bound in the wrapped view at that moment, reading it through
 * currentDeal rather than keeping its own copy.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Func1;

final class DealInfoMapper implements Func1<Void, DealInfoBean> {

    private final DealItemView2 view;

    DealInfoMapper(DealItemView2 view) {
        this.view = view;
    }

    @Override
    public final DealInfoBean call(Void ignore) {
        return view.currentDeal(ignore);
    }

}
