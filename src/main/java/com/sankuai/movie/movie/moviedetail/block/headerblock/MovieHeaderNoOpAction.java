/*
 * Action1 that ignores every value it receives. It holds no state, so the single shared INSTANCE
 * can be reused anywhere.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Action1;

public final class MovieHeaderNoOpAction implements Action1 {
    public static final MovieHeaderNoOpAction INSTANCE = new MovieHeaderNoOpAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
    }
}
