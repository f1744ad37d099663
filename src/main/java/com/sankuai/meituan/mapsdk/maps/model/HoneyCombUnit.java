/*
 * Bundles a center LatLng, a double intensity and an array of WeightedLatLng entries as one value.
 * The constructor stores all three as given, and the final getters return them, the array by
 * reference.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HoneyCombUnit {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LatLng mCenter;
    public double mIntensity;
    public WeightedLatLng[] mNodes;

    public HoneyCombUnit(LatLng center, double intensity, WeightedLatLng[] nodes){
        // When this patch branch returns, the fields stay null and 0.0.
        if(PatchProxy.isSupport(new Object[]{center, intensity, nodes}, this, changeQuickRedirect, 2156749)){
            PatchProxy.accessDispatch(new Object[]{center, intensity, nodes}, this, changeQuickRedirect, 2156749);
            return;
        }

        mCenter = center;
        mIntensity = intensity;
        mNodes = nodes;
    }

    public final LatLng getCenter() {
        return mCenter;
    }

    public final double getIntensity() {
        return mIntensity;
    }

    public final WeightedLatLng[] getNodes() {
        return mNodes;
    }
}
