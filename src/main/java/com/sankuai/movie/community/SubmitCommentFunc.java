/*
 * A stateless FuncN shared through INSTANCE that passes the combined results array to joinObjects
 * and returns its value.
 */
package com.sankuai.movie.community;

import rx.functions.FuncN;

public final class SubmitCommentFunc implements FuncN {
    public static final SubmitCommentFunc INSTANCE = new SubmitCommentFunc();

    @Override // rx.functions.FuncN
    public final Object call(Object[] results) {
        return SubmitLongMovieCommentActivity.joinObjects(results);
    }
}
