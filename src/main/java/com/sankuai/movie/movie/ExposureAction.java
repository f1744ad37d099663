/*
 * Deferred Rx action that, when run, passes the captured activity and positions array to
 * MovieDetailActivity.dispatchAdVisibility.
 */
package com.sankuai.movie.movie;

import rx.functions.Action0;

public final class ExposureAction implements Action0 {
    public final MovieDetailActivity activity;
    public final int[] positions;

    public ExposureAction(MovieDetailActivity activity, int[] positions) {
        this.activity = activity;
        this.positions = positions;
    }

    @Override
    public void call() {
        MovieDetailActivity.dispatchAdVisibility(activity, positions);
    }
}
