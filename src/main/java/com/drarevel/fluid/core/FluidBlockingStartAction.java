/*
 * An Rx callback that passes each emitted Long to FluidBlockingActivity.callUpdateCountdown. It
 * sends the value together with the activity, ids, offset, count and names captured at
 * construction, none of which change afterwards.
 */
package com.drarevel.fluid.core;

import rx.functions.Action1;

public final class FluidBlockingStartAction implements Action1<Long> {

    public final FluidBlockingActivity activity;

    public final int[] ids;
    public final int offset;
    public final int count;
    public final String[] names;

    public FluidBlockingStartAction(FluidBlockingActivity activity, int[] ids, int offset, int count, String[] names) {
        this.activity = activity;

        this.ids = ids;
        this.offset = offset;
        this.count = count;
        this.names = names;
    }

    @Override
    public final void call(Long duration) {
        FluidBlockingActivity.callUpdateCountdown(activity, ids, offset, count, names, duration);
    }
}
