/*
 * Rx Action0 that, when called, calls retry() on the BaseDataFragment it was built with.
 */
package com.sankuai.movie.base;

import rx.functions.Action0;

public final class FragmentRefreshAction implements Action0 {
    public final BaseDataFragment fragment;

    public FragmentRefreshAction(BaseDataFragment baseDataFragment) {
        this.fragment = baseDataFragment;
    }

    @Override
    public final void call() {
        this.fragment.retry();
    }
}
