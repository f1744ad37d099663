/*
 * Collects the vertices of one hole as an ordered list of LatLng points, built by chaining add
 * calls on one instance and read back through getPoints. Each method first lets a registered
 * Robust patch take over the call.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public final class HoleOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor fills this with an empty LinkedList unless a patch handles construction, and
     * points stay in the order they were added.
     */
    public List<LatLng> mHole;

    public HoleOptions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HoleOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15463411)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15463411);
        } else {
            this.mHole = new LinkedList<>();
        }
    }

    public final HoleOptions add(LatLng latLng) {
        ChangeQuickRedirect changeQuickRedirect = HoleOptions.changeQuickRedirect;
        Object[] objArr = {latLng};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3642398)) {
            return (HoleOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3642398);
        }
        // A single null point is dropped, and the builder is still returned so chained calls go
        // on.
        if (latLng == null) {
            return this;
        }
        this.mHole.add(latLng);
        return this;
    }

    public final HoleOptions add(Iterable<LatLng> iterable) {
        ChangeQuickRedirect changeQuickRedirect = HoleOptions.changeQuickRedirect;
        Object[] objArr = {iterable};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2486014)) {
            return (HoleOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2486014);
        }
        if (iterable == null) {
            return this;
        }
        // Elements are appended in iteration order with no null check, so a null inside the
        // iterable is stored.
        for (LatLng latLng : iterable) {
            this.mHole.add(latLng);
        }
        return this;
    }

    /**
     * Returns the field's own list, so changes made through the result change this builder's
     * points.
     */
    public final List<LatLng> getPoints() {
        return this.mHole;
    }
}
