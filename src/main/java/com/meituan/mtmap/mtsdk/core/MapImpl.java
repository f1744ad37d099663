// Stand-in for the renderer's map behind a map view (its native map is not shipped): it draws nothing; it keeps the camera that the options, a saved state and the camera getter pass on.
package com.meituan.mtmap.mtsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.meituan.mtmap.mtsdk.api.MapViewOptions;
import com.meituan.mtmap.mtsdk.api.model.CameraPosition;
import com.meituan.mtmap.mtsdk.core.gesture.AndroidGesturesManager;
import com.meituan.mtmap.mtsdk.core.interfaces.IMap;

public class MapImpl implements IMap {
    private final AndroidGesturesManager gestures;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition;

    public MapImpl(MapViewImpl mapView) {
        gestures = new AndroidGesturesManager(mapView.getContext());
    }

    public void setOptions(MapViewOptions options) {
        cameraPosition = options.getCamera();
    }

    @Override
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void saveState(MapMemo memo) {
        memo.setCameraPosition(cameraPosition);
    }

    public void restoreState(MapMemo memo) {
        cameraPosition = memo.getCameraPosition();
    }

    public AndroidGesturesManager getGestures() {
        return gestures;
    }

    /** The map's messages; the stand-in acts on none. */
    public Handler getHandler() {
        return handler;
    }

    /** The stand-in draws no annotations, so there is no manager to make. */
    public void getAnnotationManager() {
    }

    public void setMaxZoomLevel(float zoom) {
    }

    public void setMinZoomLevel(float zoom) {
    }

    public void updateSize() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
