/*
 * Zero-argument Rx action that, when invoked, passes the PList captured at construction to the
 * presenter's plist view tracking; nothing arrives at call time.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.PList;

import rx.functions.Action0;

public final class PListRefreshAction implements Action0 {
    public final CinemaShowPresenter2 presenter;
    public final PList plist;

    public PListRefreshAction(CinemaShowPresenter2 cinemashowpresenter2, PList plist) {
        this.presenter = cinemashowpresenter2;
        this.plist = plist;
    }

    @Override
    public final void call() {
        this.presenter.trackPlistView(this.plist);
    }
}
