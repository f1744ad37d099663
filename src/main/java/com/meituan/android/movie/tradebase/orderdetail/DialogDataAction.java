/*
 * Rx callback that captures one dialog data object at construction and, for each emitted dialog
 * data, calls trackDialogView with the captured object first and the emitted one second; emitted
 * values of another type throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;

import rx.functions.Action1;

public final class DialogDataAction implements Action1 {
    public final MovieOrderDetailFragment presenter;
    public final MovieOrderDialogWrapper.MovieOrderDialogData dialogData;

    public DialogDataAction(MovieOrderDetailFragment presenter, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        this.presenter = presenter;
        this.dialogData = movieOrderDialogData;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.trackDialogView(this.dialogData, (MovieOrderDialogWrapper.MovieOrderDialogData) obj);
    }
}
