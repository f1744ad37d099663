/*
 * Click listener for the next-date text. It passes the show date captured when showState ran to
 * onTomorrowClick, which, unlike the button row's path, leaves a running countdown alone.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;

public final class ShowDateTomorrowClickListener implements View.OnClickListener {
    public final MovieShowDate2 showDate;
    public final ShowStateView owner;

    public ShowDateTomorrowClickListener(ShowStateView owner, MovieShowDate2 movieShowDate) {
        this.owner = owner;
        this.showDate = movieShowDate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShowStateView.dispatchTomorrowClick(this.owner, this.showDate, view);
    }
}
