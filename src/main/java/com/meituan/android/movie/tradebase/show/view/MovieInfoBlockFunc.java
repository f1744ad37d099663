/*
 * Rx Func1 that casts each emitted value to Void and returns MovieInfoBlock.resolveMovie for the
 * held block and that value.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class MovieInfoBlockFunc implements Func1 {

    public final MovieInfoBlock block;

    public MovieInfoBlockFunc(final MovieInfoBlock block) {
        this.block = block;
    }

    @Override
    public Object call(final Object value) {
        return MovieInfoBlock.resolveMovie(this.block, (Void)value);
    }
}
