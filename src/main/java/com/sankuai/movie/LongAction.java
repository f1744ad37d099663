/*
 * Forwards each Rx emission, cast to Long, to MovieMainActivity.dispatchCouponTime along with the
 * activity captured at construction.
 */
package com.sankuai.movie;

import rx.functions.Action1;

public final class LongAction implements Action1 {
    public final MovieMainActivity activity;

    public LongAction(MovieMainActivity movieMainActivity) {
        this.activity = movieMainActivity;
    }

    @Override
    public final void call(Object obj) {
        MovieMainActivity.dispatchCouponTime(this.activity, (Long) obj);
    }
}
