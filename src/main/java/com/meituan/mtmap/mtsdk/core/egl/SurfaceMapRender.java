// Stand-in for the renderer's render onto a SurfaceView (the renderer's library is not shipped): it draws nothing.
package com.meituan.mtmap.mtsdk.core.egl;

import com.meituan.mtmap.mtsdk.core.MapViewImpl;

public class SurfaceMapRender extends MapRender {

    public SurfaceMapRender(MapViewImpl mapView, MapSurfaceView surfaceView) {
    }
}
