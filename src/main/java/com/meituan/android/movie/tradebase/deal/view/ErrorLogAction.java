/*
 * Stateless Rx callback shared through INSTANCE; it casts each value to Throwable and passes it to
 * MovieDealTitleView.onDialogError.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Action1;

public final class ErrorLogAction implements Action1 {
    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    @Override
    public final void call(Object obj) {
        MovieDealTitleView.onDialogError((Throwable) obj);
    }
}
