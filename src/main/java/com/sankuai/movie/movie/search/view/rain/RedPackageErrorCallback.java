/*
 * Adapts an RxJava Action1 error callback into a static call to
 * MovieSearchRainController.onClaimError, casting its argument to Throwable.
 */
package com.sankuai.movie.movie.search.view.rain;

import rx.functions.Action1;

public final class RedPackageErrorCallback implements Action1 {

    public static final RedPackageErrorCallback INSTANCE = new RedPackageErrorCallback();

    @Override
    public final void call(Object error) {
        MovieSearchRainController.onClaimError((Throwable) error);
    }
}
