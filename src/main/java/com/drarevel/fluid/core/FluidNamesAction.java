/*
 * An Rx action that takes no arguments. It passes the activity and names array captured at
 * construction to FluidBlockingActivity.callShowFinalMessage.
 */
package com.drarevel.fluid.core;

import rx.functions.Action0;

public final class FluidNamesAction implements Action0 {

    public final FluidBlockingActivity activity;
    public final String[] names;

    public FluidNamesAction(FluidBlockingActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public final void call() {
        FluidBlockingActivity.callShowFinalMessage(activity, names);
    }
}
