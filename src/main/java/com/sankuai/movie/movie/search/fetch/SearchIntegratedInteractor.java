/*
 * Turns one paging request for the integrated search into a single call to
 * SearchApi.searchIntegrated and returns that call's Observable as the page result. Query fields
 * come from the request's extra object and the paging position from its cursor.
 */
package com.sankuai.movie.movie.search.fetch;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.search.api.SearchApi;
import com.sankuai.movie.movie.search.model.SearchRequest;

import rx.Observable;

public class SearchIntegratedInteractor extends PageUseCase<SearchRequest, MovieIntegratedResult> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied once at construction; every page request is issued through it.
     */
    public SearchApi searchRepo;

    public SearchIntegratedInteractor(SearchApi searchRepo) {
        Object[] objArr = {searchRepo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, construction is dispatched there and searchRepo is not
        // assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5811031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5811031);
            return;
        }
        this.searchRepo = searchRepo;
    }

    /**
     * Builds one page request. Query fields come from extra, and the paging cursor supplies the
     * offset and limit.
     */
    @Override
    public Observable<MovieIntegratedSearchPageWrap> createObservable(PageParams<SearchRequest> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, its dispatched Observable is returned and searchRepo is
        // not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16398298)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16398298);
        }
        // Arguments are positional and must follow the parameter order of searchIntegrated. Both
        // extra.offset and cursor.getOffset() are passed, so swapping them would not fail to
        // compile.
        return this.searchRepo.searchIntegrated(
                pageParams.extra.keyword,
                pageParams.extra.source,
                pageParams.extra.type,
                pageParams.extra.needAd,
                pageParams.extra.hasFilter,
                pageParams.extra.offset,
                pageParams.extra.limit,
                pageParams.extra.sortType,
                pageParams.cursor.getOffset(),
                pageParams.cursor.getLimit(),
                pageParams.extra.requestCount);
    }
}
