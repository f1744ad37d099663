/*
 * An Rx predicate that maps each emitted Long to the Boolean returned by
 * FluidBlockingActivity.callIsSleepReached for the captured activity.
 */
package com.drarevel.fluid.core;

import rx.functions.Func1;

public final class FluidLongMapper implements Func1<Long, Boolean> {

    public final FluidBlockingActivity activity;

    public FluidLongMapper(FluidBlockingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Boolean call(Long duration) {
        return FluidBlockingActivity.callIsSleepReached(activity, duration);
    }
}
