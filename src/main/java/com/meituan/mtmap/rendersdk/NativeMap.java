package com.meituan.mtmap.rendersdk;

import android.content.Context;

/**
 * Stand-in for the renderer's native map, which its native library (not shipped) makes and draws:
 * the handle that the renderer's parts (indoor display, sources) are created on. It draws nothing,
 * tells its observer nothing and has no camera.
 */
public class NativeMap {

    public NativeMap(float pixelRatio, Context context, String databasePath, MapObserver observer,
                     IZoomUtil zoomUtil) {
    }

    public void resizeView(int width, int height) {
    }

    public void setPause(boolean pause) {
    }

    public void destroy() {
    }

    public CameraPosition getCameraPosition() {
        return null;
    }
}
