/*
 * Rx error callback that hands a Throwable, together with the captured activity, to
 * MovieDetailActivity.dispatchCouponError.
 */
package com.sankuai.movie.movie;

import rx.functions.Action1;

public final class ErrorHandlerAction implements Action1<Throwable> {
    public final MovieDetailActivity activity;

    public ErrorHandlerAction(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        MovieDetailActivity.dispatchCouponError(activity, throwable);
    }
}
