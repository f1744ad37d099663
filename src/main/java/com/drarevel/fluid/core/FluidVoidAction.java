/*
 * An Rx action for Void events. It forwards the captured activity and the event value, which can
 * only be null, to FluidBlockingActivity.callFinishAfterPositive.
 */
package com.drarevel.fluid.core;

import rx.functions.Action1;

public final class FluidVoidAction implements Action1<Void> {

    public final FluidBlockingActivity activity;

    public FluidVoidAction(FluidBlockingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Void nothing) {
        FluidBlockingActivity.callFinishAfterPositive(activity, nothing);
    }
}
