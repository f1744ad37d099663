/*
 * Shared stateless action that casts its argument to Throwable and hands it to StillGridActivity's
 * static onFailure.
 */
package com.sankuai.movie.movie.still;

import rx.functions.Action1;

public final class StillGridFailAction implements Action1 {

    public static final StillGridFailAction INSTANCE = new StillGridFailAction();

    @Override
    public final void call(Object obj) {
        StillGridActivity.onFailure((Throwable) obj);
    }
}
