/*
 * Turns each picker value change into a DealSelection through the view's buildSelection, which
 * adds the base deal id and any package deal id from the bound bean.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;

import rx.functions.Func1;

final class PickerSelectionMapper implements Func1<MovieDealNumberPicker.ValueChange, DealItemView2.DealSelection> {

    private final DealItemView2 view;

    PickerSelectionMapper(DealItemView2 view) {
        this.view = view;
    }

    @Override
    public final DealItemView2.DealSelection call(MovieDealNumberPicker.ValueChange valueChange) {
        return view.buildSelection(valueChange);
    }

}
