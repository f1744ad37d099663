package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * A camera listener that also hears whether the move came from a gesture, and which gesture.
 */
public interface OnCameraChangeExtraListener2 extends MTMap.OnCameraChangeListener {

    void onCameraChange(CameraPosition cameraPosition, boolean byGesture, CameraMapGestureType gestureType);

    void onCameraChangeFinish(CameraPosition cameraPosition, boolean byGesture, CameraMapGestureType gestureType);
}
