/*
 * Forwards each Rx emission to MovieMainActivity.dispatchCouponRefresh for the captured activity.
 * Only null passes the cast to Void.
 */
package com.sankuai.movie;

import rx.functions.Action1;

public final class VoidAction implements Action1 {
    public final MovieMainActivity activity;

    public VoidAction(MovieMainActivity movieMainActivity) {
        this.activity = movieMainActivity;
    }

    @Override
    public final void call(Object obj) {
        MovieMainActivity.dispatchCouponRefresh(this.activity, (Void) obj);
    }
}
