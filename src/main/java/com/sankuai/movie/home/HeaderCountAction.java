/*
 * Casts each value an RxJava stream emits to Integer and hands it to the wrapped header's
 * applyColor; any other type throws ClassCastException.
 */
package com.sankuai.movie.home;

import rx.functions.Action1;

public final class HeaderCountAction implements Action1 {
    public final MovieHeaderLayout header;

    public HeaderCountAction(MovieHeaderLayout movieHeaderLayout) {
        this.header = movieHeaderLayout;
    }

    @Override
    public final void call(Object obj) {
        this.header.applyColor((Integer) obj);
    }
}
