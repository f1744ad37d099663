// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class TranslateAnimation extends BaseAnimation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
