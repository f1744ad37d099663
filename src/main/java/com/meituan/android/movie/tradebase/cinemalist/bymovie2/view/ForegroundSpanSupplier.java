/*
 * Each call asks the owning CinemaRedPackageView for its foreground-colour span, so
 * SpannedTextBuilder can colour the unused-bonus title.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import rx.functions.Func0;

public final class ForegroundSpanSupplier implements Func0 {
    public final CinemaRedPackageView owner;

    public ForegroundSpanSupplier(CinemaRedPackageView owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return CinemaRedPackageView.getForegroundSpan(this.owner);
    }
}
