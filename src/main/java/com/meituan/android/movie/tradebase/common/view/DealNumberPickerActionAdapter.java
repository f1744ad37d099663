/*
 * RxJava Action1 that casts each emitted value to MovieDealNumberPicker.ValueChange and forwards
 * it to the picker's onValueChanged; a value of any other type fails the cast with
 * ClassCastException.
 */
package com.meituan.android.movie.tradebase.common.view;

import rx.functions.Action1;

public final class DealNumberPickerActionAdapter implements Action1 {
    public final MovieDealNumberPicker picker;

    public DealNumberPickerActionAdapter(MovieDealNumberPicker movieDealNumberPicker) {
        this.picker = movieDealNumberPicker;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.picker.onValueChanged((MovieDealNumberPicker.ValueChange) obj);
    }
}
