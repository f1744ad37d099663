/*
 * Rx action that casts each emitted value to CinemaShowParam and hands it to the presenter's fluid
 * host registration.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ShowEventUnbindAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public ShowEventUnbindAction(CinemaShowPresenter2 cinemashowpresenter2) {
        this.presenter = cinemashowpresenter2;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.registerFluidHost((CinemaShowParam) obj);
    }
}
