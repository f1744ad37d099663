/*
 * Computes a client key once per process through CandyJni.CandyClientKey and keeps it in the
 * public static Client_KEY field, which stays null until ClientKey(Context) has run. A failed
 * native call only prints its stack trace and leaves the field null, so the next call tries again.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CandyClientKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String Client_KEY = null;

    public CandyClientKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a321f2b55e5f023ba07afacaf2f847f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a321f2b55e5f023ba07afacaf2f847f", new Class[0], Void.TYPE);
        }
    }

    public static void ClientKey(Context context) {
        // When PatchProxy.isSupport reports a patch, accessDispatch takes over the call, so
        // neither the null check nor the native call runs.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "952884d2a8e39150838e2b39176f0365", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "952884d2a8e39150838e2b39176f0365", new Class[]{Context.class}, Void.TYPE);
        } else if (Client_KEY == null) {
            try {
                Client_KEY = CandyJni.CandyClientKey(context, "CANDY_KEY_PLACEHOLDER".getBytes(), "lol");
            } catch (Throwable th) {
                ThrowableExtension.printStackTrace(th);
            }
        }
    }
}
