/*
 * A stateless shared Runnable that calls FluidBlockingActivity.callCancelQueueTicket each time it
 * runs.
 */
package com.drarevel.fluid.core;

public final class FluidActivityTaskA implements Runnable {

    public static final FluidActivityTaskA INSTANCE = new FluidActivityTaskA();

    @Override
    public final void run() {
        FluidBlockingActivity.callCancelQueueTicket();
    }
}
