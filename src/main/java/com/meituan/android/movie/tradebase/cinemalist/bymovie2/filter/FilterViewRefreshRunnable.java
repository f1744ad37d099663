/*
 * Wraps MovieCinemaFilterView.refreshAreaTitle in a Runnable so it can be posted or scheduled on
 * the owning view.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

public final class FilterViewRefreshRunnable implements Runnable {
    public final MovieCinemaFilterView owner;

    public FilterViewRefreshRunnable(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.refreshAreaTitle();
    }
}
