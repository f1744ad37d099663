package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

/**
 * Rx error callback that passes the Throwable to HotShowBlock.reportUpdateError.
 */
public final class ShowErrorAction implements Action1 {
    public final HotShowBlock presenter;

    public ShowErrorAction(HotShowBlock presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.reportUpdateError((Throwable) obj);
    }
}
