/*
 * Func0 that, when called, asks the wrapped MoviePayChiefBounsCell2 for its highlight span via
 * createHighlightSpan and returns it untyped.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func0;

public final class ChiefBounsCellSupplier implements Func0 {
    public final MoviePayChiefBounsCell2 cell;

    public ChiefBounsCellSupplier(MoviePayChiefBounsCell2 cell) {
        this.cell = cell;
    }

    @Override
    public final Object call() {
        return this.cell.createHighlightSpan();
    }
}
