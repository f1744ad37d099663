/*
 * Shared stateless action that casts its argument to Throwable and hands it to StillGridActivity's
 * static onError.
 */
package com.sankuai.movie.movie.still;

import rx.functions.Action1;

public final class StillGridErrorAction implements Action1 {

    public static final StillGridErrorAction INSTANCE = new StillGridErrorAction();

    @Override
    public final void call(Object obj) {
        StillGridActivity.onError((Throwable) obj);
    }
}
