package com.sankuai.movie.movie.search;

import rx.functions.Action1;

/**
 * Called once the red-package lookup of a submitted keyword ends, with whether rain started; the
 * fragment then opens the keyword's ad or link and runs the search.
 */
public final class SearchSubmitAction implements Action1<Boolean> {

    public final MovieSearchFragment fragment;
    public final String keyword;
    public final int source;

    public SearchSubmitAction(final MovieSearchFragment fragment, final String keyword, final int source) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.source = source;
    }

    @Override
    public final void call(final Boolean rainShown) {
        MovieSearchFragment.openAdOrLinkFor(this.fragment, this.keyword, this.source, rainShown);
    }

}
