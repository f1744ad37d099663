/*
 * Argument and thread guards used by the Rx click helpers. requireNonNull returns its argument
 * when it is non-null and otherwise throws NullPointerException with the given message.
 * checkMainThread throws IllegalStateException unless the caller's thread owns the main Looper.
 */
package com.meituan.android.movie.tradebase.common;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Preconditions {
    /**
     * Static patch hook shared by both methods: when PatchProxy reports support for a method's id,
     * the method returns the result of accessDispatch and skips its own check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T requireNonNull(T object, final String message) {
        Object[] objArr = new Object[]{object, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7657503)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7657503);
        } else if (object != null) {
            return object;
        } else {
            throw new NullPointerException(message);
        }
    }

    public static void checkMainThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2880569)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2880569);
        } else if (Looper.getMainLooper() != Looper.myLooper()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Must be called from the main thread. Was: ");
            sb.append(Thread.currentThread());
            throw new IllegalStateException(sb.toString());
        }
    }
}
