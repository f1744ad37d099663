/*
 * Consumes each emitted Boolean together with two flags fixed at construction, and passes all
 * three with the presenter to accessApplyToggleState.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class MoviePayBooleanFlagsAction implements Action1 {
    public final MoviePayOrderPresenter presenter;
    /**
     * Both flags are final, so sending different flag values needs a new action instance.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;

    public MoviePayBooleanFlagsAction(MoviePayOrderPresenter presenter, boolean firstFlag, boolean secondFlag) {
        this.presenter = presenter;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void call(Object obj) {
        // The argument order is firstFlag, then secondFlag, then the emitted value, so swapping
        // the fields changes what the presenter receives.
        MoviePayOrderPresenter.accessApplyToggleState(this.presenter, this.firstFlag, this.secondFlag, (Boolean) obj);
    }
}
