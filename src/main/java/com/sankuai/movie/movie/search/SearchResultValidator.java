/*
 * Decides whether a loaded search page counts as empty for the list view model. A page is empty
 * only when it has neither list data nor a banner image URL. Empty pages are also pushed into the
 * view model's data subject before the answer is returned.
 */
package com.sankuai.movie.movie.search;

import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;

public final class SearchResultValidator implements ResultChecker {
    private final SearchResultViewModel viewModel;

    public SearchResultValidator(SearchResultViewModel searchResultViewModel) {
        this.viewModel = searchResultViewModel;
    }

    @Override
    public final boolean isEmpty(Object obj) {
        return validate((MovieIntegratedSearchPageWrap) obj);
    }

    // 既无列表数据也无 banner 时视为空结果，并推送给订阅方
    private boolean validate(MovieIntegratedSearchPageWrap result) {
        boolean hasBanner;
        boolean hasData;
        if (result == null || result.getData() == null || result.getData().isEmpty()) {
            hasData = false;
        } else {
            hasData = true;
        }
        // A banner whose imageUrl is null or zero-length counts as no banner, so a page with only
        // such a banner is still empty.
        if (result == null || result.banner == null || result.banner.imageUrl == null || result.banner.imageUrl.isEmpty()) {
            hasBanner = false;
        } else {
            hasBanner = true;
        }
        boolean isEmptyData;
        if (hasData || hasBanner) {
            isEmptyData = false;
        } else {
            isEmptyData = true;
        }
        if (isEmptyData) {
            // A null result also reaches this branch and is pushed as null.
            SearchResultViewModel.getSubject(this.viewModel).onNext(result);
        }
        return isEmptyData;
    }

    @Override
    public final Throwable getError(Object obj) {
        // Always reports no error, so only emptiness is judged by this checker.
        return null;
    }
}
