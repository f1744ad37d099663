/*
 * An Rx action for Void events. It forwards the captured activity and the event value, which can
 * only be null, to FluidBlockingActivity.callFinishAfterNegative.
 */
package com.drarevel.fluid.core;

import rx.functions.Action1;

public final class FluidVoidResultAction implements Action1<Void> {

    public final FluidBlockingActivity activity;

    public FluidVoidResultAction(FluidBlockingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Void nothing) {
        FluidBlockingActivity.callFinishAfterNegative(activity, nothing);
    }
}
