package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

/**
 * Rx callback that passes each emitted CinemaShowParam to the presenter's showFirstLoading.
 */
public final class LoadingStateAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public LoadingStateAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.showFirstLoading((CinemaShowParam) obj);
    }
}
