/*
 * List view model for search results. It records a reporting start time before each load and
 * supplies a result checker bound to itself. The static getSubject accessor exposes the inherited
 * dataSubject so that SearchResultValidator can push empty pages into it.
 */
package com.sankuai.movie.movie.search;

import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.sankuai.movie.metrics.SearchResultReporter;
import com.sankuai.movie.movie.search.model.SearchRequest;

import rx.subjects.BehaviorSubject;

public final class SearchResultViewModel extends ListViewModel<SearchRequest, MovieIntegratedResult> {
    private final SearchResultFragment fragment;

    public SearchResultViewModel(SearchResultFragment searchResultFragment, PageUseCase pageUseCase) {
        super(pageUseCase);
        this.fragment = searchResultFragment;
    }

    public static BehaviorSubject getSubject(SearchResultViewModel viewModel) {
        return viewModel.dataSubject;
    }

    @Override
    public final ResultChecker<MovieIntegratedSearchPageWrap> getResultChecker() {
        // A new validator is built on every call, and each one holds this view model.
        return new SearchResultValidator(this);
    }

    @Override
    public final void load(PageParams<SearchRequest> params) {
        // The time is stamped before delegating, so the recorded start precedes all work done by
        // super.load.
        SearchResultReporter.INSTANCE.setStartTime(System.currentTimeMillis());
        super.load(params);
    }
}
