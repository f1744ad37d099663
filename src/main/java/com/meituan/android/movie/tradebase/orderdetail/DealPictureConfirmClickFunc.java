/*
 * Rx function used in DealPictureDialog's confirm-click stream; it maps each click to the
 * Observable that the owning dialog's dispatchConfirm returns.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

public final class DealPictureConfirmClickFunc implements Func1 {
    public final DealPictureDialog owner;
    
    public DealPictureConfirmClickFunc(final DealPictureDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final Object call(Object value) {
        return DealPictureDialog.dispatchConfirm(this.owner, (Void) value);
    }
}
