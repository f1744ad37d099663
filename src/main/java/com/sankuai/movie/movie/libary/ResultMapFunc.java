/*
 * Stateless mapping function shared through INSTANCE; it turns each page state into a copy with
 * the same hasMore and the second flag false, using MovieLibraryViewModel.clearLoadingState.
 */
package com.sankuai.movie.movie.libary;

import com.drarevel.android.presentation.base.viewmodel.PageViewModel;

import rx.functions.Func1;

public final class ResultMapFunc implements Func1<PageViewModel.PageState, PageViewModel.PageState> {
    public static final ResultMapFunc INSTANCE = new ResultMapFunc();

    public ResultMapFunc() {
    }

    @Override
    public final PageViewModel.PageState call(PageViewModel.PageState state) {
        return MovieLibraryViewModel.clearLoadingState(state);
    }
}
