/*
 * RxJava Func1 that casts each emitted value to Void, passes it to the picker's onMinusClick, and
 * returns that method's result downstream.
 */
package com.meituan.android.movie.tradebase.common.view;

import rx.functions.Func1;

public final class DealNumberPickerSecondFunc implements Func1 {
    public final MovieDealNumberPicker picker;

    public DealNumberPickerSecondFunc(MovieDealNumberPicker p) {
        picker = p;
    }

    @Override // rx.functions.Func1
    public final Object call(Object d) {
        return picker.onMinusClick((Void) d);
    }
}
