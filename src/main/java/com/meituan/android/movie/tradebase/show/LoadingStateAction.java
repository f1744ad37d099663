package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

/**
 * Rx callback that passes each emitted LoadingState to the presenter's invokeLoadingOnce.
 */
public final class LoadingStateAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public LoadingStateAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        CinemaShowPresenter2.invokeLoadingOnce(this.presenter, (LoadingState) obj);
    }
}
