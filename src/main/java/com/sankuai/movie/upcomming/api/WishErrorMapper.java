/*
 * Singleton error handler for the most-wished stream. It swaps any Throwable for an empty
 * MostWishVO so the zip in UpcomingPageLoader still emits.
 */
package com.sankuai.movie.upcomming.api;

import rx.functions.Func1;

public final class WishErrorMapper implements Func1 {
    public static final WishErrorMapper INSTANCE = new WishErrorMapper();

    @Override
    public final Object call(Object obj) {
        // Returns a replacement Observable for onErrorResumeNext.
        return UpcomingPageLoader.onWishError((Throwable) obj);
    }
}
