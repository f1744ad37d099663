/*
 * Rx function that maps each Long value to the result of PaySuccessBaseDialog.remaining, called
 * with the stored constant and that value.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

public final class IntConstantLongFunc implements Func1 {
    public final int constant;
    
    public IntConstantLongFunc(final int constant) {
        // The argument is ignored; the constant is always 3.
        this.constant = 3;
    }
    
    @Override
    public final Object call(Object value) {
        return PaySuccessBaseDialog.remaining(this.constant, (Long) value);
    }
}
