/*
 * Rx function that maps each picture click in WholePictureDialog to the Observable returned by the
 * owning dialog's dispatchConfirm.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

public final class WholePictureConfirmClickFunc implements Func1 {
    public final WholePictureDialog owner;
    
    public WholePictureConfirmClickFunc(final WholePictureDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final Object call(Object value) {
        return WholePictureDialog.dispatchConfirm(this.owner, (Void) value);
    }
}
