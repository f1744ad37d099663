/*
 * Holds a latitude and longitude pair in public mutable doubles with plain getters. The
 * constructor stores both values only when PatchProxy.isSupport reports no redirect for this call.
 */
package com.sankuai.meituan.location.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Coordinate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double latitude;
    public double longitude;

    public Coordinate(double latitude, double longitude) {
        Object[] args = {Double.valueOf(latitude), Double.valueOf(longitude)};
        // When a redirect is reported, accessDispatch runs in place of the assignments below.
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 11227181)) {
            this.latitude = latitude;
            this.longitude = longitude;
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11227181);
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
