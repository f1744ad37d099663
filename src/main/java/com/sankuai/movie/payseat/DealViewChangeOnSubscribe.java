package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemUnionPay;

import rx.Observable;
import rx.Subscriber;

/**
 * The count changes of one deal view of the snack sheet: each change is written into the view's
 * deal as its chosen count and passed on while the sheet is attached.
 */
final class DealViewChangeOnSubscribe implements Observable.OnSubscribe<MovieDealNumberPicker.ValueChange> {
    private final SnackDealsChoiceFragment fragment;
    private final MovieDealItemUnionPay dealView;

    DealViewChangeOnSubscribe(SnackDealsChoiceFragment fragment, MovieDealItemUnionPay dealView) {
        this.fragment = fragment;
        this.dealView = dealView;
    }

    @Override
    public void call(Subscriber<? super MovieDealNumberPicker.ValueChange> subscriber) {
        subscriber.add(dealView.numberPicker.observeChanges().subscribe(change -> {
            dealView.deal.localSelectedCount = change.value;
            if (fragment.isAdded() && !subscriber.isUnsubscribed()) {
                subscriber.onNext(change);
            }
        }));
    }
}
