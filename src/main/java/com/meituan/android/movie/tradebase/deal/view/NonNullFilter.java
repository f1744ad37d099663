/*
 * Rx predicate that passes a DealInfoBean only when it is non-null; observeDataChanges uses the
 * shared INSTANCE to drop clicks on an unbound row.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import java.util.Objects;

import rx.functions.Func1;

final class NonNullFilter implements Func1<DealInfoBean, Boolean> {

    public static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
    }

    @Override
    public final Boolean call(DealInfoBean dealInfoBean) {
        return Objects.nonNull(dealInfoBean);
    }

}
