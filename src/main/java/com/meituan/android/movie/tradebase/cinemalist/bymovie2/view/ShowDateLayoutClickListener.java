/*
 * Click listener for the state view's button row. It passes the show date captured when showState
 * ran, which may be null, to onLayoutClick; that method stops any countdown before notifying the
 * listener.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;

public final class ShowDateLayoutClickListener implements View.OnClickListener {
    public final MovieShowDate2 showDate;
    public final ShowStateView owner;

    public ShowDateLayoutClickListener(ShowStateView owner, MovieShowDate2 movieShowDate) {
        this.owner = owner;
        this.showDate = movieShowDate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShowStateView.dispatchLayoutClick(this.owner, this.showDate, view);
    }
}
