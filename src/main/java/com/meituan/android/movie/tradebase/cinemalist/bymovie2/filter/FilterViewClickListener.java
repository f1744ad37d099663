/*
 * Forwards each click to MovieCinemaFilterView.openSearch on the owning view, passing along the
 * clicked view itself.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

public final class FilterViewClickListener implements View.OnClickListener {
    public final MovieCinemaFilterView owner;

    public FilterViewClickListener(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.openSearch(view);
    }
}
