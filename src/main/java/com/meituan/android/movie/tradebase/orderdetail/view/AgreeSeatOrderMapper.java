/*
 * Maps each Void click from the agree-button stream to the seat order that the EndorseDescDialog
 * it was built with currently holds.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

public final class AgreeSeatOrderMapper implements Func1 {
    public final EndorseDescDialog dialog;

    public AgreeSeatOrderMapper(final EndorseDescDialog dialog) {
        this.dialog = dialog;
    }

    public final Object call(final Object o) {
        return EndorseDescDialog.mapAgreeClick(dialog, (Void)o);
    }
}
