package com.sankuai.movie.movie.search.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.sankuai.movie.movie.search.api.SearchApi;
import com.sankuai.movie.movie.search.model.SearchRequest;

import rx.Observable;

/**
 * Integrated search of one result page type: every section of the response, one page at a time.
 */
public class IntegratedSearchUseCase extends PageUseCase<SearchRequest, MovieIntegratedResult> {
    public SearchApi searchRepo;

    public IntegratedSearchUseCase(SearchApi searchRepo) {
        this.searchRepo = searchRepo;
    }

    @Override
    public Observable<MovieIntegratedSearchPageWrap> createObservable(PageParams<SearchRequest> pageParams) {
        SearchRequest request = pageParams.extra;
        // The slots after okJumpAll are sent by SearchRepositoryImpl as refer, pageSource and gCi.
        return this.searchRepo.searchIntegrated(request.keyword, String.valueOf(request.stype), 0, request.isCorrection,
                false, request.actionRefer, request.searchSource, request.cityId, pageParams.cursor.getOffset(), pageParams.cursor.getLimit(),
                request.requestCount);
    }
}
