package com.sankuai.movie.emembercard;

import rx.functions.Func1;

/**
 * Lets a poll tick through while the page may still ask for the status.
 */
final class PollTriggerFunc implements Func1<Long, Boolean> {
    private final MovieEmemberCardActivity activity;

    private PollTriggerFunc(MovieEmemberCardActivity activity) {
        this.activity = activity;
    }

    static PollTriggerFunc create(MovieEmemberCardActivity activity) {
        return new PollTriggerFunc(activity);
    }

    @Override
    public Boolean call(Long tick) {
        return this.activity.canRequestStatus();
    }
}
