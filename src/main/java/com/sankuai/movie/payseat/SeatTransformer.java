/*
 * An RxJava Transformer that keeps the result type unchanged. Applied with compose, it returns
 * whatever stream the activity's applyTransform builds from the source.
 */
package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.seat.SeatActions;

import rx.Observable;

/**
 * Runs the seat page's action results through the host's applyTransform.
 */
public class SeatTransformer implements Observable.Transformer<SeatActions.Result, SeatActions.Result> {
    private final SeatInfoActivity activity;

    public SeatTransformer(SeatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<SeatActions.Result> call(Observable<SeatActions.Result> source) {
        return activity.applyTransform(source);
    }
}
