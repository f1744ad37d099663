/*
 * Polygon subtype of OutlineBase over three-level nested Double lists; it adds no instance fields.
 */
package com.sankuai.meituan.mapsdk.outlinecore.outline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PolygonOutline extends OutlineBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PolygonOutline(ArrayList<ArrayList<ArrayList<Double>>> coordinates) {
        // Java runs super first, so OutlineBase is initialised before any redirect can act.
        super(coordinates);
        Object[] args = {coordinates};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6348873)) {
            PatchProxy.accessDispatch(args, this, redirect, 6348873);
        }
    }
}
