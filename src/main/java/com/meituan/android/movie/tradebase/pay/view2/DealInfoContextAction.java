package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;

import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;

import rx.functions.Action1;

/**
 * Calls openImage with the fixed context and each emitted deal info.
 */
public final class DealInfoContextAction implements Action1<DealInfoBean> {

    public final Context context;

    public DealInfoContextAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(DealInfoBean dealInfo) {
        MoviePaySeatDealsBlock2.openImage(context, dealInfo);
    }
}
