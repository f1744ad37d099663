/*
 * Shared Rx Action1 that ignores its argument; used as an error handler.
 */
package com.sankuai.movie.knb2.audiencerating;

import rx.functions.Action1;

public final class NoOpAction implements Action1 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void call(Object obj) {
    }
}
