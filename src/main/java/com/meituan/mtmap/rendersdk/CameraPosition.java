// Stand-in for the native map's camera (the renderer's library is not shipped): where it looks.
package com.meituan.mtmap.rendersdk;

public class CameraPosition {
    public LatLng target;
    public double zoom;
    public double bearing;
    public double tilt;
}
