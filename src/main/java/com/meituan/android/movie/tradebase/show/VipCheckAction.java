package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

import rx.functions.Action0;

/**
 * Deferred action bound to the VIP info given at construction; every call passes that same object
 * to openVipInfoWithLogin.
 */
public final class VipCheckAction implements Action0 {
    public final CinemaShowPresenter2 presenter;
    public final MovieShowVipInfo vipInfo;

    public VipCheckAction(CinemaShowPresenter2 presenter, MovieShowVipInfo vipInfo) {
        this.presenter = presenter;
        this.vipInfo = vipInfo;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.presenter.openVipInfoWithLogin(this.vipInfo);
    }
}
