/*
 * Shared Action1 that discards every value passed to it.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action1;

public final class EmptyResultAction implements Action1 {
    public static final EmptyResultAction instance = new EmptyResultAction();

    @Override
    public final void call(Object obj) {
    }
}
