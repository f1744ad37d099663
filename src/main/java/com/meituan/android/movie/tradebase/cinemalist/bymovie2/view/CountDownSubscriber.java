/*
 * Receives each remaining-seconds value from the countdown that ShowStateView.startCountDown
 * builds, and forwards it with the show date captured at creation to the view's onCountDownTick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;

import rx.functions.Action1;

public final class CountDownSubscriber implements Action1 {
    public final MovieShowDate2 showDate;
    public final ShowStateView owner;

    public CountDownSubscriber(ShowStateView owner, MovieShowDate2 movieShowDate) {
        this.owner = owner;
        this.showDate = movieShowDate;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        ShowStateView.onCountDownTickStatic(this.owner, this.showDate, (Long) obj);
    }
}
