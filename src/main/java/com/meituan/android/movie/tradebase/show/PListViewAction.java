/*
 * Rx action holding one PList; each emission is cast to View and passed with that PList to the
 * presenter's price detail display, so a non-View emission throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PList;

import rx.functions.Action1;

public final class PListViewAction implements Action1 {
    public final CinemaShowPresenter2 presenter;
    public final PList plist;

    public PListViewAction(CinemaShowPresenter2 cinemashowpresenter2, PList plist) {
        this.presenter = cinemashowpresenter2;
        this.plist = plist;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showPriceDetail(this.plist, (View) obj);
    }
}
