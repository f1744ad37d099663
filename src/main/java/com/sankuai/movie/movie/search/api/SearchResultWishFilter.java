/*
 * RxJava Func1 bound to one SearchRepositoryImpl that passes each MovieSearchResultPageWrap to
 * applyWishStates, recording wish counts and states locally, then emits the same page.
 */
package com.sankuai.movie.movie.search.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResultPageWrap;

import rx.functions.Func1;

public final class SearchResultWishFilter implements Func1 {
    public final SearchRepositoryImpl repository;

    public SearchResultWishFilter(SearchRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object call(Object page) {
        return SearchRepositoryImpl.applyWishStates(repository, (MovieSearchResultPageWrap) page);
    }
}
