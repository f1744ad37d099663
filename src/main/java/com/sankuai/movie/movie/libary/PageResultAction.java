/*
 * Rx callback that casts each emitted item to PageBase and passes it to
 * MovieLibraryFragment.showPage; any other item type throws ClassCastException.
 */
package com.sankuai.movie.movie.libary;

import com.drarevel.android.domain.base.page.PageBase;

import rx.functions.Action1;

public final class PageResultAction implements Action1<Object> {
    public final MovieLibraryFragment fragment;

    public PageResultAction(MovieLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        fragment.showPage((PageBase) it);
    }
}
