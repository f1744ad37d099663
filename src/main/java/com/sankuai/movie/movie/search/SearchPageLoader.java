package com.sankuai.movie.movie.search;

import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.sankuai.movie.movie.search.api.SearchApi;
import com.sankuai.movie.movie.search.fetch.SearchIntegratedInteractor;
import com.sankuai.movie.movie.search.model.SearchRequest;

import rx.Observable;

public final class SearchPageLoader extends SearchIntegratedInteractor {
    private final SearchResultFragment fragment;

    public SearchPageLoader(SearchResultFragment fragment, SearchApi searchApi) {
        super(searchApi);
        this.fragment = fragment;
    }

    @Override
    public final Observable<MovieIntegratedSearchPageWrap> createObservable(PageParams<SearchRequest> param) {
        // The param argument is ignored; the page params come from the fragment's data source,
        // and each emitted page passes through SearchPageAction before subscribers receive it.
        return super.createObservable(this.fragment.dataSource).doOnNext(new SearchPageAction(this));
    }

    /**
     * Runs for every emitted page, empty or not, and turns off the fragment's auto load.
     */
    void onResult(MovieIntegratedSearchPageWrap result) {
        this.fragment.shouldAutoLoad = false;
    }
}
