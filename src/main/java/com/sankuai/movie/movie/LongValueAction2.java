/*
 * RxJava action that casts each emitted value to Long and forwards it to updateHintVisibility on
 * the held MovieDetailFragment. A non-Long value fails the cast.
 */
package com.sankuai.movie.movie;

import rx.functions.Action1;

public final class LongValueAction2 implements Action1 {
    public final MovieDetailFragment fragment;

    public LongValueAction2(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object update) {
        fragment.updateHintVisibility((Long) update);
    }
}
