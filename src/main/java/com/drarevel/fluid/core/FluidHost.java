/*
 * A host contract; FluidHostHolder treats a host as active only while isFinished returns false.
 */
package com.drarevel.fluid.core;

public interface FluidHost {
    void onBlockStart();

    void onBlockEnd();

    boolean isFinished();
}
