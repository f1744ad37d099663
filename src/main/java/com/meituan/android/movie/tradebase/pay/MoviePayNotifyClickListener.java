/*
 * Handles a click on an Android view by passing the presenter, the MovieNotifyInfo captured at
 * construction and the clicked view to accessOnNotifyInfoClick.
 */
package com.meituan.android.movie.tradebase.pay;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.MovieNotifyInfo;

public final class MoviePayNotifyClickListener implements View.OnClickListener {
    public final MoviePayOrderPresenter presenter;
    /**
     * This is bound when the listener is made, so every click reports this same info object.
     */
    public final MovieNotifyInfo notifyInfo;

    public MoviePayNotifyClickListener(MoviePayOrderPresenter presenter, MovieNotifyInfo notifyInfo) {
        this.presenter = presenter;
        this.notifyInfo = notifyInfo;
    }

    @Override
    public final void onClick(View view) {
        MoviePayOrderPresenter.accessOnNotifyInfoClick(this.presenter, this.notifyInfo, view);
    }
}
