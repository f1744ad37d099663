/*
 * Made through create for use as an RxJava error callback. Every failure, whatever its kind, leads
 * to the same onPollRetry call on the activity, which decides when to fetch again.
 */
package com.sankuai.movie.payseat;

import rx.functions.Action1;

/**
 * A failed fetch of PaySeatResultActivity's order polls again.
 */
final class SeatDetailErrorAction implements Action1<Throwable> {
    private final PaySeatResultActivity activity;

    private SeatDetailErrorAction(PaySeatResultActivity activity) {
        this.activity = activity;
    }

    static Action1<Throwable> create(PaySeatResultActivity activity) {
        return new SeatDetailErrorAction(activity);
    }

    @Override
    public final void call(Throwable throwable) {
        this.activity.onPollRetry();
    }
}
