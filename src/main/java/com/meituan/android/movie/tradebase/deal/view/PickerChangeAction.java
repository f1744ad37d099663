/*
 * Side-effect step for the picker stream: it hands each value change to the view's
 * onPickerChanged, which shows or hides the package area first.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;

import rx.functions.Action1;

final class PickerChangeAction implements Action1<MovieDealNumberPicker.ValueChange> {

    private final DealItemView2 view;

    PickerChangeAction(DealItemView2 view) {
        this.view = view;
    }

    @Override
    public final void call(MovieDealNumberPicker.ValueChange valueChange) {
        view.onPickerChanged(valueChange);
    }

}
