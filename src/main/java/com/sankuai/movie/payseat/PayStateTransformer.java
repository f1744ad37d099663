package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.pay.state.MoviePayState;

import rx.Observable;

/**
 * Delivers the pay states of the pay page on the main thread while its activity lives
 * (PaySeatActivity.applyMainThread).
 */
public class PayStateTransformer implements Observable.Transformer<MoviePayState, MoviePayState> {
    private final PaySeatActivity activity;

    public PayStateTransformer(PaySeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<MoviePayState> call(Observable<MoviePayState> source) {
        return activity.applyMainThread(source);
    }
}
