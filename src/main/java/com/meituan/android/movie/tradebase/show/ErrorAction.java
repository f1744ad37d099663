/*
 * Rx error callback that casts each emitted value to Throwable and reports it through the
 * presenter's onLoadError.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public ErrorAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onLoadError((Throwable) obj);
    }
}
