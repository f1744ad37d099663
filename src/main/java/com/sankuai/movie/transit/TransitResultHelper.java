/*
 * Entry point for passing an activity result to a TransitActivity's ResultForwarder, which applies
 * the callback's bit-4 check.
 */
package com.sankuai.movie.transit;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransitResultHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void forwardResult(Activity activity, int i, int i2, Intent intent) {
        Object[] active = {activity, new Integer(i), new Integer(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(active, null, changeQuickRedirect2, 8873563)) {
            PatchProxy.accessDispatch(active, null, changeQuickRedirect2, 8873563);
        } else if (!(activity instanceof TransitOptOut) && (activity instanceof TransitActivity)) {
            ((TransitActivity) activity).getResultForwarder().onResult(i, i2, intent);
        }
    }
}
