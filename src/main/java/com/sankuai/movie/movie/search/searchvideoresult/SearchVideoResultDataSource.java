/*
 * Supplies paged video search results to the generic page use case. Each page request becomes a
 * repository video search with the request's keyword and the cursor's offset and limit. The
 * scheduler provider is handed to the base class.
 */
package com.sankuai.movie.movie.search.searchvideoresult;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.sankuai.movie.movie.search.repo.SearchRepository;
import com.sankuai.movie.movie.search.repo.request.SearchVideoRequest;

import rx.Observable;

/**
 * Pages of the video search for the request's keyword.
 */
public class SearchVideoResultDataSource extends PageUseCase<SearchVideoRequest, SearchVideoResult> {
    public final SearchRepository repository;

    public SearchVideoResultDataSource(SchedulerProvider schedulers, SearchRepository repository) {
        super(schedulers);
        this.repository = repository;
    }

    @Override
    public Observable<? extends PageBase<SearchVideoResult>> createObservable(PageParams<SearchVideoRequest> params) {
        // params.extra must be set, since its keyword is read without a check; the cursor decides
        // which window of results is fetched.
        return this.repository.searchVideos(params.extra.keyword, params.cursor.getOffset(), params.cursor.getLimit());
    }
}
