/*
 * Zero-argument Rx action that, when run, hands the parameter map captured at construction to the
 * presenter's other-sessions view tracking; the map is kept by reference, not copied.
 */
package com.meituan.android.movie.tradebase.show;

import java.util.HashMap;

import rx.functions.Action0;

public final class MapRefreshAction implements Action0 {
    public final CinemaShowPresenter2 presenter;
    public final HashMap params;

    public MapRefreshAction(CinemaShowPresenter2 cinemashowpresenter2, HashMap hashmap) {
        this.presenter = cinemashowpresenter2;
        this.params = hashmap;
    }

    @Override
    public final void call() {
        this.presenter.trackOtherSessionsView(this.params);
    }
}
