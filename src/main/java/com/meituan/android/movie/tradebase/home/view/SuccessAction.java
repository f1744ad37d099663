/*
 * Singleton success action for the hide-remind request; it casts the result to SuccessBean and
 * forwards it to ShowTicketRemindAdapter.onHideSuccess.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.meituan.android.movie.tradebase.home.bean.SuccessBean;

import rx.functions.Action1;

public final class SuccessAction implements Action1 {
    public static final SuccessAction INSTANCE = new SuccessAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        ShowTicketRemindAdapter.onHideSuccess((SuccessBean) obj);
    }
}
