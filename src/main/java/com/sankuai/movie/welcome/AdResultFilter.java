/*
 * Stateless Rx predicate used to drop ad results: it yields false only for the
 * FullScreenAdManager.EMPTY_RESULT instance, compared by identity.
 */
package com.sankuai.movie.welcome;

import rx.functions.Func1;

public final class AdResultFilter implements Func1 {
    public static final AdResultFilter INSTANCE = new AdResultFilter();

    @Override
    public final Object call(Object obj) {
        return FullScreenAdManager.HotLaunchAdListener.isValid((FullScreenAdManager.AdResult) obj);
    }
}
