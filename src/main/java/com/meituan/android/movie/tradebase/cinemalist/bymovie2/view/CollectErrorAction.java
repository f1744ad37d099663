/*
 * Error callback for a collect request: casts the emitted value to Throwable and passes it, with
 * the fragment captured at creation, to the adapter's onCollectError.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect.BaseMovieDetailFragment;

import rx.functions.Action1;

public final class CollectErrorAction implements Action1 {
    public final BaseMovieDetailFragment collectListener;
    public final MovieCinemaListAdapter owner;

    public CollectErrorAction(MovieCinemaListAdapter owner, BaseMovieDetailFragment collectListener) {
        this.owner = owner;
        this.collectListener = collectListener;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // A value that is not a Throwable would fail here with a ClassCastException.
        this.owner.onCollectError(this.collectListener, (Throwable) obj);
    }
}
