/*
 * Click listener bound to one PList at construction; each click forwards that PList and the
 * clicked view to the presenter's plist item click handler.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PList;

public final class PListClickListener implements View.OnClickListener {
    public final CinemaShowPresenter2 presenter;
    public final PList plist;

    public PListClickListener(CinemaShowPresenter2 cinemashowpresenter2, PList plist) {
        this.presenter = cinemashowpresenter2;
        this.plist = plist;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onPlistItemClick(this.plist, view);
    }
}
