/*
 * Click listener that captures a parameter map and a Show; each click passes both, together with
 * the clicked view, to the presenter's next-show-date click handler, using the map as stored
 * rather than a copy.
 */
package com.meituan.android.movie.tradebase.show;

import android.view.View;

import com.meituan.android.movie.tradebase.model.Show;

import java.util.HashMap;

public final class ShowClickListener implements View.OnClickListener {
    public final CinemaShowPresenter2 presenter;
    public final HashMap params;
    public final Show show;

    public ShowClickListener(CinemaShowPresenter2 cinemashowpresenter2, HashMap hashmap, Show show) {
        this.presenter = cinemashowpresenter2;
        this.params = hashmap;
        this.show = show;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onNextShowDateClick(this.params, this.show, view);
    }
}
