/*
 * Page view model whose entity and view-model types match, so pages pass through unchanged; its
 * count comes from the page use case.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecase.PageUseCase;

public class ListViewModel<P, VM> extends PageViewModel<P, VM, VM> {
    /**
     * Keeps the PageUseCase type so getCount can read getLoadedCount.
     */
    public PageUseCase<P, VM> useCase3;

    public ListViewModel(PageUseCase<P, VM> useCase) {
        super(useCase);
        useCase3 = useCase;
    }

    @Override public final int getCount() {
        return useCase3.getLoadedCount();
    }

    private static PageBase passThrough(PageBase page) {
        return page;
    }

    @Override
    public PageBase call(PageBase pageBase) {
        return passThrough(pageBase);
    }
}
