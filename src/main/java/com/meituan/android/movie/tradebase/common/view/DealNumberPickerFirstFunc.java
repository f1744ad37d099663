/*
 * RxJava Func1 that casts each emitted value to Void, passes it to the picker's onPlusClick, and
 * returns that method's result downstream.
 */
package com.meituan.android.movie.tradebase.common.view;

import rx.functions.Func1;

public final class DealNumberPickerFirstFunc implements Func1 {
    public final MovieDealNumberPicker picker;

    public DealNumberPickerFirstFunc(MovieDealNumberPicker p) {
        picker = p;
    }

    @Override // rx.functions.Func1
    public final Object call(Object d) {
        return picker.onPlusClick((Void) d);
    }
}
