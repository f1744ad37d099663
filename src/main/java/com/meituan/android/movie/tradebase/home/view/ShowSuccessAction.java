package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

/**
 * Rx success callback that hands each emitted HotShowBlockData to HotShowBlock.applyData.
 */
public final class ShowSuccessAction implements Action1 {
    public final HotShowBlock presenter;

    public ShowSuccessAction(HotShowBlock presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.applyData((HotShowBlock.HotShowBlockData) obj);
    }
}
