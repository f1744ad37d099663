/*
 * RxJava action that casts each emitted value to Long and forwards it to onTrailerTick on the held
 * MovieDetailFragment.
 */
package com.sankuai.movie.movie;

import rx.functions.Action1;

public final class LongValueAction implements Action1 {
    public final MovieDetailFragment fragment;

    public LongValueAction(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object update) {
        fragment.onTrailerTick((Long) update);
    }
}
