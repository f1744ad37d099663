/*
 * View model for the movie library; it pages through the given PageUseCase and maps every emitted
 * page state to a copy that keeps hasMore and sets the second flag to false.
 */
package com.sankuai.movie.movie.libary;

import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;

import rx.Observable;

public final class MovieLibraryViewModel extends ListViewModel {
    public final MovieLibraryFragment fragment;

    public MovieLibraryViewModel(MovieLibraryFragment fragment, PageUseCase pageUseCase) {
        super(pageUseCase);
        this.fragment = fragment;
    }

    @Override
    public final Observable<PageViewModel.PageState> observePageStates() {
        Observable<PageViewModel.PageState> pageStates = super.observePageStates();
        return pageStates.map(ResultMapFunc.INSTANCE);
    }


    /**
     * Used by ResultMapFunc; the input state's other fields are not carried over.
     */
    static PageViewModel.PageState clearLoadingState(PageViewModel.PageState state) {
        return new PageViewModel.PageState(state.hasMore, false);
    }
}
