package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.pay.state.MoviePayState;

import rx.Observable;

/**
 * Binds the seat states of the pay page to its activity (PaySeatActivity.bindSource).
 */
public class SeatStateTransformer implements Observable.Transformer<MoviePayState, MoviePayState> {
    private final PaySeatActivity activity;

    public SeatStateTransformer(PaySeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<MoviePayState> call(Observable<MoviePayState> source) {
        return activity.bindSource(source);
    }
}
