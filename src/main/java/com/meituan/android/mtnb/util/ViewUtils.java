/*
 * Converts density-independent pixels to physical pixels using the display density of a context,
 * after the same PatchProxy check the other utility methods use.
 */
package com.meituan.android.mtnb.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewUtils() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "89daa593105da730b60f486c3bf875f7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89daa593105da730b60f486c3bf875f7", new Class[0], Void.TYPE);
        }
    }

    public static int dp2px(Context context, int dp) {
        // The int is boxed so it can pass through the dispatch, whose signature is described with
        // Integer.TYPE.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(dp)}, null, changeQuickRedirect, true, "28cfd0d70cb215c9ef1d37051fa3b2f3", new Class[]{Context.class, Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, new Integer(dp)}, null, changeQuickRedirect, true, "28cfd0d70cb215c9ef1d37051fa3b2f3", new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        } else {
            // Without a context the dp value is returned unchanged, as if the density were 1.
            if (context != null) {
                float density = context.getResources().getDisplayMetrics().density;
                // The product is truncated toward zero, not rounded: 3 dp at density 2.625 is
                // 7.875, returned as 7.
                dp = (int) ((float) dp * density);
            }

            return dp;
        }
    }
}
