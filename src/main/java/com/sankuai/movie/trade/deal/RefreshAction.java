package com.sankuai.movie.trade.deal;

import rx.functions.Action1;

/**
 * Reloads the deal order page when its timer fires (a second after a successful pay result).
 */
final class RefreshAction implements Action1<Long> {
    final MovieDealOrderDetailFragment fragment;

    private RefreshAction(MovieDealOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    static RefreshAction create(MovieDealOrderDetailFragment fragment) {
        return new RefreshAction(fragment);
    }

    @Override
    public void call(Long tick) {
        if (fragment.isAdded()) {
            fragment.refresh();
        }
    }
}
