// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class GroundOverlayOptions {
    private BitmapDescriptor bitmap;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private LatLng position;
    private LatLngBounds latLngBounds;
    private float alpha = 1.0f;
    private int zIndex;
    private int level;
    private boolean visible = true;

    public GroundOverlayOptions bitmap(BitmapDescriptor bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public GroundOverlayOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public GroundOverlayOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public GroundOverlayOptions latLngBounds(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
        return this;
    }

    public GroundOverlayOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public GroundOverlayOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions level(int level) {
        this.level = level;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
