/*
 * Unchecked exception that carries only a message.
 */
package com.meituan.msc.jse.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoSuchKeyException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoSuchKeyException(String message) {
        super(message);
        Object[] params = {message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // super(message) has already run, so the message is kept even when a patch redirect
        // handles the rest.
        if (PatchProxy.isSupport(params, this, redirect, 2195118)) {
            PatchProxy.accessDispatch(params, this, redirect, 2195118);
        }
    }
}
