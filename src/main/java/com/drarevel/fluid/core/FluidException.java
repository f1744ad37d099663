/*
 * Unchecked exception that carries the FluidParams it concerns beside its message, so a catcher
 * can read the queue settings; CODE is a fixed class constant.
 */
package com.drarevel.fluid.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FluidException extends RuntimeException {
    public FluidParams params;
    public static final int CODE = 19000000;

    public static ChangeQuickRedirect changeQuickRedirect;
    public FluidException(FluidParams fluidParams, String message) {
        super(message);
        if (PatchProxy.isSupport(new Object[]{fluidParams, message}, this, changeQuickRedirect, 6927236)) {
            PatchProxy.accessDispatch(new Object[]{fluidParams, message}, this, changeQuickRedirect, 6927236);
            return;
        }
        this.params = fluidParams;
    }
}
