/*
 * An RxJava 1 side-effect action: each page that SearchPageLoader's observable emits is cast to
 * MovieIntegratedSearchPageWrap and passed back to that loader's onResult.
 */
package com.sankuai.movie.movie.search;

import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;

import rx.functions.Action1;

public final class SearchPageAction implements Action1 {
    private final SearchPageLoader target;

    public SearchPageAction(SearchPageLoader searchPageLoader) {
        this.target = searchPageLoader;
    }

    @Override
    public final void call(Object obj) {
        this.target.onResult((MovieIntegratedSearchPageWrap) obj);
    }
}
