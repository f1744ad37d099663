/*
 * Click listener for one cinema label: keeps the LabelVO given at creation and, on click, passes
 * it with the clicked view to the adapter's openLabelLink.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;

public final class LabelClickListener2 implements View.OnClickListener {
    public final MovieCinema2.LabelVO label;
    public final MovieCinemaListAdapter owner;

    public LabelClickListener2(MovieCinemaListAdapter owner, MovieCinema2.LabelVO labelVO) {
        this.owner = owner;
        this.label = labelVO;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.openLabelLink(this.label, view);
    }
}
