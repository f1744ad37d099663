package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * A camera listener that hears a move's beginning too, each time with whether it came from a
 * gesture, and which gesture.
 */
public interface OnCameraChangeExtraListener3 extends MTMap.OnCameraChangeListener {

    void onCameraChangeBegin(CameraPosition cameraPosition, boolean byGesture, CameraMapGestureType gestureType);

    void onCameraChange(CameraPosition cameraPosition, boolean byGesture, CameraMapGestureType gestureType);

    void onCameraChangeFinish(CameraPosition cameraPosition, boolean byGesture, CameraMapGestureType gestureType);
}
