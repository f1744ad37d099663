/*
 * Runnable carrying one Show captured at construction; when run, it passes that Show to the
 * presenter's selected-show-posted handler.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Show;

public final class ShowBindRunnable implements Runnable {
    public final CinemaShowPresenter2 presenter;
    public final Show show;

    public ShowBindRunnable(CinemaShowPresenter2 cinemashowpresenter2, Show show) {
        this.presenter = cinemashowpresenter2;
        this.show = show;
    }

    @Override
    public final void run() {
        this.presenter.onSelectedShowPosted(this.show);
    }
}
