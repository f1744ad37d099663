/*
 * A checked exception for video proxy cache failures, built from a message, a message with a
 * cause, or a cause alone. Each constructor hands its arguments to Exception first and then
 * consults the patch hook.
 */
package com.meituan.android.mtplayer.video.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProxyCacheException extends Exception {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ProxyCacheException(String message) {
        super(message);
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 2905012)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 2905012);
        }
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
        if (PatchProxy.isSupport(new Object[]{message, cause}, this, changeQuickRedirect, 7738011)) {
            PatchProxy.accessDispatch(new Object[]{message, cause}, this, changeQuickRedirect, 7738011);
        }
    }

    /**
     * getMessage() returns the fixed text "No explanation error" here, not the cause's message.
     */
    public ProxyCacheException(Throwable cause) {
        super("No explanation error", cause);
        if (PatchProxy.isSupport(new Object[]{cause}, this, changeQuickRedirect, 11843231)) {
            PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, 11843231);
        }
    }

}
