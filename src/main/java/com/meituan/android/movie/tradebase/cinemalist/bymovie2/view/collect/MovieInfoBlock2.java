/*
 * Carries show's arguments through the main thread's queue and, when run, passes them unchanged to
 * BaseMovieDetailFragment.runShowAt.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect;

public final class MovieInfoBlock2 implements Runnable {

    public final BaseMovieDetailFragment owner;
    public final int topMargin;
    public final int rightEdge;
    /**
     * showNow uses this as the circular reveal's start radius.
     */
    public final float fraction;
    public final BaseMovieDetailFragment.CollectListener listener;

    public MovieInfoBlock2(BaseMovieDetailFragment fragment, int topMargin, int rightEdge, float fraction, BaseMovieDetailFragment.CollectListener listener) {
        this.owner = fragment;
        this.topMargin = topMargin;
        this.rightEdge = rightEdge;
        this.fraction = fraction;
        this.listener = listener;
    }

    @Override
    public final void run() {
        BaseMovieDetailFragment.runShowAt(owner, topMargin, rightEdge, fraction, listener);
    }
}
