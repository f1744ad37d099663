/*
 * Route-plan variant of StandardLocationOptions that adds a nullable compass-visibility flag,
 * written only through a setter whose body PatchProxy can replace.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoutePlanStandardLocationOptions extends StandardLocationOptions {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setCompassVisible runs, so isCompassVisible can return null rather than
     * false, and unboxing that to boolean throws NullPointerException.
     */
    public Boolean compassVisible;

    public Boolean isCompassVisible() {
        return compassVisible;
    }

    public void setCompassVisible(boolean compassVisible) {
        Object[] objArr = new Object[1];
        objArr[0] = compassVisible ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10306429)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10306429);
            return;
        }
        this.compassVisible = Boolean.valueOf(compassVisible);
    }
}
