/*
 * Argument-free RxJava action that calls reportSlideUp on the held MovieDetailFragment each time
 * it is invoked.
 */
package com.sankuai.movie.movie;

import rx.functions.Action0;

public final class MRNNestedLoadHelper implements Action0 {
    public final MovieDetailFragment fragment;

    public MRNNestedLoadHelper(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.reportSlideUp();
    }
}
