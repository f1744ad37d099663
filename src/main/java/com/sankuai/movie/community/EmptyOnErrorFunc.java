/*
 * Rx error-resume function that hands any throwable to UserProfileTabFragment.emptyOnError,
 * through one shared stateless instance.
 */
package com.sankuai.movie.community;

import rx.functions.Func1;

public final class EmptyOnErrorFunc implements Func1 {
    public static final EmptyOnErrorFunc INSTANCE = new EmptyOnErrorFunc();

    @Override
    public final Object call(Object obj) {
        return UserProfileTabFragment.emptyOnError((Throwable) obj);
    }
}
