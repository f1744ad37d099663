/*
 * Rx callback that disables the positive button of the activity it holds; the activity's countdown
 * runs it on subscribe.
 */
package com.drarevel.fluid.core;

import rx.functions.Action0;

public final class DisablePositiveAction implements Action0 {
    public final FluidBlockingActivity activity;

    public DisablePositiveAction(FluidBlockingActivity fluidBlockingActivity) {
        this.activity = fluidBlockingActivity;
    }

    @Override // rx.functions.Action0
    public final void call() {
        FluidBlockingActivity.callDisablePositiveButton(this.activity);
    }
}
