/*
 * Maps each Throwable to whatever the static OrderDetailPresenter.handleDialogError returns for it
 * and the Context given at construction. No presenter instance is involved.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import android.content.Context;

import rx.functions.Func1;

public final class ContextErrorMapper implements Func1 {
    public final Context context;

    public ContextErrorMapper(Context context) {
        this.context = context;
    }

    @Override
    public final Object call(Object obj) {
        return OrderDetailPresenter.handleDialogError(this.context, (Throwable) obj);
    }
}
