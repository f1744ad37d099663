/*
 * Rx callback that keeps one view from construction and, for each emitted View, calls replaceView
 * with the kept view first and the emitted one second.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import rx.functions.Action1;

public final class ViewAction implements Action1 {
    public final MovieOrderDetailFragment presenter;
    public final View view;

    public ViewAction(MovieOrderDetailFragment presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.replaceView(this.view, (View) obj);
    }
}
