/*
 * A stateless shared Runnable that calls FluidBlockingActivity.callConfirmQueueTicket each time it
 * runs.
 */
package com.drarevel.fluid.core;

public final class FluidActivityTaskC implements Runnable {

    public static final FluidActivityTaskC INSTANCE = new FluidActivityTaskC();

    @Override
    public final void run() {
        FluidBlockingActivity.callConfirmQueueTicket();
    }
}
