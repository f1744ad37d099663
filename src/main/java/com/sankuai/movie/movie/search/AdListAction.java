package com.sankuai.movie.movie.search;

import java.util.List;

import rx.functions.Action1;

public final class AdListAction implements Action1 {

    public final MovieSearchFragment searchFragment;

    public AdListAction(final MovieSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void call(final Object o) {
        MovieSearchFragment.cacheAdsFor(this.searchFragment, (List)o);
    }
}
