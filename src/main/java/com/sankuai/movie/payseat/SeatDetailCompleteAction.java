/*
 * An RxJava Action0 made only through create and usable as a completion callback. It changes a
 * view's visibility, so it has to run on the main thread that owns that view.
 */
package com.sankuai.movie.payseat;

import android.view.View;

import rx.functions.Action0;

/**
 * Hides PaySeatResultActivity's loading view once a fetch has delivered its order.
 */
final class SeatDetailCompleteAction implements Action0 {
    private final PaySeatResultActivity activity;

    private SeatDetailCompleteAction(PaySeatResultActivity activity) {
        this.activity = activity;
    }

    static Action0 create(PaySeatResultActivity activity) {
        return new SeatDetailCompleteAction(activity);
    }

    @Override
    public final void call() {
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
