/*
 * Rx callback that casts each emitted item to MovieShowVipInfo and passes it to the presenter's
 * onVipInfoClick; it keeps no other state.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

import rx.functions.Action1;

public final class VipInfoAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public VipInfoAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onVipInfoClick((MovieShowVipInfo) obj);
    }
}
