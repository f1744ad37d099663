/*
 * Forwards each emitted value to the presenter's gallery-expand handler, casting it to Boolean, so
 * a value of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.show;

import rx.functions.Action1;

public final class BooleanAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public BooleanAction(CinemaShowPresenter2 cinemashowpresenter2) {
        this.presenter = cinemashowpresenter2;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onGalleryExpandChanged((Boolean) obj);
    }
}
