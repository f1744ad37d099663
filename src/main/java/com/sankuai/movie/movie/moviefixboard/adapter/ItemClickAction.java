/*
 * Passes row clicks from the Rx click stream to the adapter. Each instance holds the movie and
 * position captured at bind time, and on every emitted click it calls notifyListener with them and
 * the click item cast to Void.
 */
package com.sankuai.movie.movie.moviefixboard.adapter;

import com.drarevel.android.common.model.Movie;

import rx.functions.Action1;

public final class ItemClickAction implements Action1 {

    public final BaseBoardAdapter adapter;
    public final Movie movie;
    public final int position;

    public ItemClickAction(BaseBoardAdapter adapter, Movie movie, int position) {
        this.adapter = adapter;
        this.movie = movie;
        this.position = position;
    }

    @Override
    public final void call(Object obj) {
        this.adapter.notifyListener(this.movie, this.position, (Void) obj);
    }
}
