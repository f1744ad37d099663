package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

import rx.functions.Action0;

/**
 * Deferred action bound to the VIP info given at construction; every call passes that same object
 * to openVipInfo.
 */
public final class VipShowAction implements Action0 {
    public final CinemaShowPresenter2 presenter;
    public final MovieShowVipInfo vipInfo;

    public VipShowAction(CinemaShowPresenter2 presenter, MovieShowVipInfo vipInfo) {
        this.presenter = presenter;
        this.vipInfo = vipInfo;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.presenter.openVipInfo(this.vipInfo);
    }
}
