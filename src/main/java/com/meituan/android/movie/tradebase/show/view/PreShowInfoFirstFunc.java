/*
 * Wraps MoviePreShowInfoBlock.checkHasPreInfos as an RxJava Func1 bound to one block.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class PreShowInfoFirstFunc implements Func1 {
    public final MoviePreShowInfoBlock block;

    public PreShowInfoFirstFunc(MoviePreShowInfoBlock moviePreShowInfoBlock) {
        this.block = moviePreShowInfoBlock;
    }

    @Override
    public final Object call(Object obj) {
        // Void has no instances, so only a null input passes this cast; any other object throws
        // ClassCastException.
        return MoviePreShowInfoBlock.checkHasPreInfos(this.block, (Void) obj);
    }
}
