/*
 * A stateless shared Rx error callback that hands every Throwable to
 * FluidBlockingActivity.callLogError.
 */
package com.drarevel.fluid.core;

import rx.functions.Action1;

public final class FluidErrorAction implements Action1<Throwable> {

    public static final FluidErrorAction INSTANCE = new FluidErrorAction();

    @Override
    public final void call(Throwable throwable) {
        FluidBlockingActivity.callLogError(throwable);
    }
}
