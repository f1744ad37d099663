/*
 * Shared Rx action that ignores its argument, for places where a callback is required.
 */
package com.sankuai.movie.notify;

import rx.functions.Action1;

public final class NoOpAction implements Action1 {
    public static final NoOpAction instance = new NoOpAction();

    @Override
    public final void call(Object obj) {
    }
}
