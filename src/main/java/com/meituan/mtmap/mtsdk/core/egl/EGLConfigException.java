/*
 * An unchecked exception that carries only an optional message and cause, both passed straight to
 * RuntimeException. Each constructor except the no-argument one checks PatchProxy after super has
 * run.
 */
package com.meituan.mtmap.mtsdk.core.egl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EGLConfigException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No message or cause, so getMessage returns null; this constructor does no PatchProxy check.
     */
    public EGLConfigException() {
    }

    public EGLConfigException(String message) {
        super(message);
        // The empty branch is the normal path. accessDispatch runs only when PatchProxy.isSupport
        // succeeds, and by then super has already set the message.
        if (!PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "823a0926a2713d4c3561e3f5b21cb001", 4611686018427387904L)) {
        } else {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "823a0926a2713d4c3561e3f5b21cb001");
        }
    }

    public EGLConfigException(String message, Throwable cause) {
        super(message, cause);
        if (!PatchProxy.isSupport(new Object[]{message, cause}, this, changeQuickRedirect, false, "62c75fe292da37c077bb0dcba1ebc0b6", 4611686018427387904L)) {
        } else {
            PatchProxy.accessDispatch(new Object[]{message, cause}, this, changeQuickRedirect, false, "62c75fe292da37c077bb0dcba1ebc0b6");
        }
    }

    public EGLConfigException(Throwable cause) {
        super(cause);
        if (!PatchProxy.isSupport(new Object[]{cause}, this, changeQuickRedirect, false, "eb23049334af2266268a02f587cf2cd7", 4611686018427387904L)) {
        } else {
            PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, false, "eb23049334af2266268a02f587cf2cd7");
        }
    }
}
