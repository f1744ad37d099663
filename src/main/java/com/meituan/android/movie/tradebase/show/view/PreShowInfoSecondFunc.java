/*
 * Wraps MoviePreShowInfoBlock.getCurrentPreInfos as an RxJava Func1 bound to one block.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class PreShowInfoSecondFunc implements Func1 {
    public final MoviePreShowInfoBlock block;

    public PreShowInfoSecondFunc(MoviePreShowInfoBlock moviePreShowInfoBlock) {
        this.block = moviePreShowInfoBlock;
    }

    @Override
    public final Object call(Object obj) {
        // Void has no instances, so only a null input passes this cast; any other object throws
        // ClassCastException.
        return MoviePreShowInfoBlock.getCurrentPreInfos(this.block, (Void) obj);
    }
}
