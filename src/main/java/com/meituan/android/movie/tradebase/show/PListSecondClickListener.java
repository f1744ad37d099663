/*
 * Click listener bound to one PList; each click sends that PList with the clicked view to the
 * presenter's buy button handler, apart from the item click listener.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PList;

public final class PListSecondClickListener implements View.OnClickListener {
    public final CinemaShowPresenter2 presenter;
    public final PList plist;

    public PListSecondClickListener(CinemaShowPresenter2 cinemashowpresenter2, PList plist) {
        this.presenter = cinemashowpresenter2;
        this.plist = plist;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onBuyButtonClick(this.plist, view);
    }
}
