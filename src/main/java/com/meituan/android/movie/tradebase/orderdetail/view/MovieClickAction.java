/*
 * Routes throttled poster clicks to the block's movie handler, which logs the movie id and opens
 * that movie's detail page.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class MovieClickAction implements Action1 {
    public final MovieOrderDetailBlock2 block;

    public MovieClickAction(MovieOrderDetailBlock2 block) {
        this.block = block;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderDetailBlock2.handleMovieClick(this.block, (Void) obj);
    }
}
