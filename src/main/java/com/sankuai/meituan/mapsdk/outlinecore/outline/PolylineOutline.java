/*
 * Polyline subtype of OutlineBase over three-level nested Double lists; it declares no instance
 * fields.
 */
package com.sankuai.meituan.mapsdk.outlinecore.outline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PolylineOutline extends OutlineBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PolylineOutline(ArrayList<ArrayList<ArrayList<Double>>> coordinates) {
        // Because super must come first, OutlineBase is initialised even when a redirect handles
        // the call.
        super(coordinates);
        Object[] args = {coordinates};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16449284)) {
            PatchProxy.accessDispatch(args, this, redirect, 16449284);
        }
    }
}
