package com.sankuai.movie.recommend.ui;

import rx.functions.Action0;

/**
 * Rebuilds the fragment's content view each time it is invoked.
 */
public final class RefreshAction implements Action0 {

    public final RecommendVideoFragment fragment;

    public RefreshAction(RecommendVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.createNormalView();
    }
}
