/*
 * Error callback of the initial zipped load. Zip fails as soon as either request fails, so any
 * load error reaches onMyCouponLoadError, which reports it and dismisses.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Action1;

public final class LoadErrorAction implements Action1 {
    public final MovieDealCouponDialog host;

    public LoadErrorAction(MovieDealCouponDialog movieDealCouponDialog) {
        this.host = movieDealCouponDialog;
    }

    @Override
    public final void call(Object obj) {
        this.host.onMyCouponLoadError((Throwable) obj);
    }
}
