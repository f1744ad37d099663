/*
 * Wraps a Tencent map POI and exposes its name and position as the SDK's own types, converting the
 * coordinate on every call instead of caching it.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;

public class TencentMapPoi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored exactly as given. getName and getPosition both dereference it, so it must be non-null
     * before either is called.
     */
    public MapPoi mapPoi;

    public TencentMapPoi(MapPoi mapPoi) {
        Object[] objArr = {mapPoi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10deb59cbd75ed116bf98e81abe67690", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10deb59cbd75ed116bf98e81abe67690");
        } else {
            this.mapPoi = mapPoi;
        }
    }

    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce953b6ba5cd98df2b0dc403b1da7024", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce953b6ba5cd98df2b0dc403b1da7024");
        }
        // The name is passed through unchanged from the wrapped POI.
        return this.mapPoi.getName();
    }

    public LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8dc2af2343ad5665a966651f5b7979e", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8dc2af2343ad5665a966651f5b7979e");
        }
        // ConvertUtils turns the Tencent LatLng into the SDK LatLng, and this conversion runs
        // again on each call.
        return ConvertUtils.fromTencentLatLng(this.mapPoi.getPosition());
    }
}
