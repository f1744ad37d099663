/*
 * Takes an error as an RxJava Action1, casts it to Throwable and hands it, with the stored
 * fragment, to MovieSearchFragment.showFallbackViewFor.
 */
package com.sankuai.movie.movie.search;

import rx.functions.Action1;

public final class SearchErrorConsumer implements Action1 {

    public final MovieSearchFragment fragment;

    public SearchErrorConsumer(final MovieSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        final Throwable error = (Throwable) o;
        MovieSearchFragment.showFallbackViewFor(this.fragment, error);
    }

}
