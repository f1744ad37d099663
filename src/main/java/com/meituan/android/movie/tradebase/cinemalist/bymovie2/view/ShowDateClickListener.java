/*
 * Captures one row's adapter position and date when bindItem creates it. A later tap then reports
 * that row to the adapter through the static dispatchItemClick and passes the tapped view along.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;

public final class ShowDateClickListener implements View.OnClickListener {
    public final ShowDateAdapter adapter;
    public final int position;
    public final MovieShowDate2 date;

    public ShowDateClickListener(ShowDateAdapter adapter, int position, MovieShowDate2 date) {
        this.adapter = adapter;
        this.position = position;
        this.date = date;
    }

    @Override
    public final void onClick(View view) {
        ShowDateAdapter.dispatchItemClick(adapter, position, date, view);
    }
}
