/*
 * Rx callback that captures one dialog data object at construction and, for each emitted String,
 * calls trackDialogJump with that object first and the string second; a non-String emission throws
 * ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;

import rx.functions.Action1;

public final class DialogStringAction implements Action1 {
    public final MovieOrderDetailFragment presenter;
    public final MovieOrderDialogWrapper.MovieOrderDialogData dialogData;

    public DialogStringAction(MovieOrderDetailFragment presenter, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        this.presenter = presenter;
        this.dialogData = movieOrderDialogData;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.trackDialogJump(this.dialogData, (String) obj);
    }
}
