/*
 * Each call asks the owning CinemaRedPackageView for its alternate foreground-colour span, so
 * SpannedTextBuilder can colour the logged-out activity title.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import rx.functions.Func0;

public final class AltForegroundSpanSupplier implements Func0 {
    public final CinemaRedPackageView owner;

    public AltForegroundSpanSupplier(CinemaRedPackageView owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return CinemaRedPackageView.getAltForegroundSpan(this.owner);
    }
}
