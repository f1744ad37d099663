/*
 * Takes an Object[] as an RxJava Action1 and passes it, with the stored fragment, to
 * MovieSearchFragment.applyResultsFor.
 */
package com.sankuai.movie.movie.search;

import rx.functions.Action1;

public final class SearchResultConsumer implements Action1 {

    public final MovieSearchFragment fragment;

    public SearchResultConsumer(final MovieSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        final Object[] results = (Object[]) o;
        MovieSearchFragment.applyResultsFor(this.fragment, results);
    }

}
