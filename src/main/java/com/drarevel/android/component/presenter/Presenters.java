package com.drarevel.android.component.presenter;

import com.drarevel.android.component.data.DataLoader;
import com.drarevel.android.component.paging.PagingPresenter;

/**
 * Makes the presenter of a paged list from the loader of its pages.
 */
public final class Presenters {

    private Presenters() {
    }

    public static <T> PagingPresenter<T> create(DataLoader loader) {
        return new PagingPresenter<>(loader);
    }
}
