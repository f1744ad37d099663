/*
 * Rx function used by NoPictureSingleDialog's confirm stream; it maps each click to the Observable
 * returned by that dialog's dispatchConfirm.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Func1;

public final class NoPictureConfirmClickFunc implements Func1 {
    public final NoPictureSingleDialog owner;
    
    public NoPictureConfirmClickFunc(final NoPictureSingleDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final Object call(Object value) {
        return NoPictureSingleDialog.dispatchConfirm(this.owner, (Void) value);
    }
}
