/*
 * Rx action that forwards each Long tick it receives to PaySuccessBaseDialog.dispatchCountDown,
 * together with the dialog it was built with.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class CountDownTickAction implements Action1 {
    public final PaySuccessBaseDialog owner;
    
    public CountDownTickAction(final PaySuccessBaseDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void call(Object value) {
        PaySuccessBaseDialog.dispatchCountDown(this.owner, (Long) value);
    }
}
