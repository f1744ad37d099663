/*
 * A stateless shared Runnable that calls FluidBlockingActivity.callCancelQueueTicketNow each time
 * it runs.
 */
package com.drarevel.fluid.core;

public final class FluidActivityTaskB implements Runnable {

    public static final FluidActivityTaskB INSTANCE = new FluidActivityTaskB();

    @Override
    public final void run() {
        FluidBlockingActivity.callCancelQueueTicketNow();
    }
}
