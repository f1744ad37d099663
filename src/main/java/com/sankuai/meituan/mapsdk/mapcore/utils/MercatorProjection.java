package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PointD;

public final class MercatorProjection {

    public static final MercatorProjection instance = new MercatorProjection(4.0074155889191404E07);

    public static ChangeQuickRedirect changeQuickRedirect;
    public double mapSize;

    private MercatorProjection(double mapSize) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(mapSize)}, this, changeQuickRedirect, 6480868)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(mapSize)}, this, changeQuickRedirect, 6480868);
        } else {
            this.mapSize = mapSize;
        }
    }


    public final LatLng pixelToLatLng(PointD pointD) {
        if (PatchProxy.isSupport(new Object[]{pointD}, this, changeQuickRedirect, 12008552)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{pointD}, this, changeQuickRedirect, 12008552);
        }
        double lon = ((pointD.x / this.mapSize) - 0.5) * 360.0;
        double lat = 90.0 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - (pointD.y / this.mapSize)) * 2.0 * Math
                .PI)) * 2.0);
        return new LatLng(lat, lon);
    }

    public final PointD latLngToPixel(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 11127640)) {
            return (PointD) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 11127640);
        }
        if (latLng == null) {
            return null;
        }

        double x = latLng.longitude / 360.0 + 0.5;
        double sinLatitude = Math.sin(Math.toRadians(latLng.latitude));
        double y = 0.5 * Math.log((1 + sinLatitude) / (1 - sinLatitude)) / -(2 * Math.PI) + 0.5;

        return new PointD(x * mapSize, y * mapSize);
    }
}
