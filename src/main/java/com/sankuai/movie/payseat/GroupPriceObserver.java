package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPriceWrapper;

import rx.Observer;

/**
 * Takes a group order's price for the snack sheet; when the price can't be had, the sheet shows
 * why and falls back to the price it works out itself.
 */
final class GroupPriceObserver implements Observer<MoviePayOrderDealsPriceWrapper> {
    private final SnackDealsChoiceFragment fragment;

    GroupPriceObserver(SnackDealsChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(MoviePayOrderDealsPriceWrapper wrapper) {
        if (fragment.isAdded()) {
            fragment.setDealsPrice(wrapper.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.showError(e);
        if (fragment.isAdded()) {
            fragment.loadCalculatedPrice();
        }
    }

    @Override
    public void onCompleted() {
    }
}
