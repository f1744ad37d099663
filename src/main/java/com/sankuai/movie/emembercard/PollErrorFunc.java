package com.sankuai.movie.emembercard;

import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

import rx.Observable;
import rx.functions.Func1;

/**
 * Asks for the status on a poll tick; a failed ask is skipped so the next tick asks again.
 */
final class PollErrorFunc implements Func1<Long, Observable<MovieEmemberCardStatusInfo>> {
    private final MovieEmemberCardActivity activity;

    private PollErrorFunc(MovieEmemberCardActivity activity) {
        this.activity = activity;
    }

    static PollErrorFunc create(MovieEmemberCardActivity activity) {
        return new PollErrorFunc(activity);
    }

    @Override
    public Observable<MovieEmemberCardStatusInfo> call(Long tick) {
        return this.activity.getStatusObservable().onErrorResumeNext(Observable.<MovieEmemberCardStatusInfo>empty());
    }
}
