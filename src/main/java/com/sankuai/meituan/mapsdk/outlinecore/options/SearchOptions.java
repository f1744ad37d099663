/*
 * Carries the inputs of a search request (a query, a centre point, an Android context and the
 * coordinate system of that point), with setters that return the same instance for chaining.
 */
package com.sankuai.meituan.mapsdk.outlinecore.options;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.outlinecore.coordinate.CoordinateType2;
import com.sankuai.meituan.mapsdk.search.core.SearchPlatform;

public final class SearchOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchPlatform searchPlatform;
    public String extra;
    public double latitude;
    public double longitude;
    public CoordinateType2 coordinateType;
    public Context context;
    public boolean enabled;
    public String query;

    /**
     * The coordinate type defaults to GCJ02 and enabled to true, while searchPlatform and extra
     * stay null until assigned directly. If a redirect takes the call, none of these fields are
     * set.
     */
    public SearchOptions(double latitude, double longitude, Context context, String query) {
        Object[] args = {new Double(latitude), new Double(longitude), context, query};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8752625)) {
            PatchProxy.accessDispatch(args, this, redirect, 8752625);
            return;
        }
        this.coordinateType = CoordinateType2.COORDINATE_TYPE_GCJ02;
        this.enabled = true;
        this.latitude = latitude;
        this.longitude = longitude;
        this.context = context;
        this.query = query;
    }

    /**
     * No null check is made: a null type is stored as given.
     */
    public final SearchOptions setCoordinateType(CoordinateType2 coordinateType) {
        this.coordinateType = coordinateType;
        return this;
    }

    // The argument is ignored; calling this always disables the options.
    public final SearchOptions disable(boolean flag) {
        this.enabled = false;
        return this;
    }
}
