/*
 * Rx error callback for FestivalAwardFragment's festival request; it forwards the throwable to
 * handleError, which sets that fragment's error page status.
 */
package com.sankuai.movie.movie.award;

import rx.functions.Action1;

public final class FestivalErrorHandler implements Action1<Throwable> {
    public final FestivalAwardFragment festivalAwardFragment;

    public FestivalErrorHandler(FestivalAwardFragment festivalAwardFragment) {
        this.festivalAwardFragment = festivalAwardFragment;
    }

    @Override
    public final void call(Throwable th) {
        FestivalAwardFragment.handleError(this.festivalAwardFragment, th);
    }
}
