/*
 * Rx action that casts each emitted value to CinemaShowParam and passes it to the presenter's
 * first-loading display.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class ShowEventAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public ShowEventAction(CinemaShowPresenter2 cinemashowpresenter2) {
        this.presenter = cinemashowpresenter2;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showFirstLoading((CinemaShowParam) obj);
    }
}
