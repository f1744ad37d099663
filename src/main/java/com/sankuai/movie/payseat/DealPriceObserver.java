package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPriceWrapper;

import rx.Observer;

/**
 * Takes the price of the snack sheet's deals at their cinema: the sheet shows it and each deal
 * view takes its deal's promotion; when the price can't be had, the sheet shows why and falls
 * back to the price it works out itself.
 */
final class DealPriceObserver implements Observer<MoviePayOrderDealsPriceWrapper> {
    private final SnackDealsChoiceFragment fragment;

    DealPriceObserver(SnackDealsChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(MoviePayOrderDealsPriceWrapper wrapper) {
        if (!fragment.isAdded()) {
            return;
        }
        MoviePayOrderDealsPrice price = wrapper.getData();
        fragment.setDealsPrice(price);
        fragment.applyPromotions(price.promotionInfoMap);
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
