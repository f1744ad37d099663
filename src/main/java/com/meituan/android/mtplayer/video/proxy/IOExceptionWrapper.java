/*
 * A checked exception used by the video proxy code, with a message and an optional cause. It
 * extends Exception, not IOException, so an IOException catch block will not catch it. Each
 * constructor passes its arguments to Exception and then checks for a patch dispatch.
 */
package com.meituan.android.mtplayer.video.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IOExceptionWrapper extends Exception {

    public static ChangeQuickRedirect changeQuickRedirect;
    public IOExceptionWrapper(String message) {
        super(message);
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 3443743)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 3443743);
        }
    }

    public IOExceptionWrapper(String message, Throwable cause) {
        super(message, cause);
        if (PatchProxy.isSupport(new Object[]{message, cause}, this, changeQuickRedirect, 14441893)) {
            PatchProxy.accessDispatch(new Object[]{message, cause}, this, changeQuickRedirect, 14441893);
        }
    }
}
