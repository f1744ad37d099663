package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * A camera listener that also hears whether the move came from the user's gesture.
 */
public interface OnCameraChangeExtraListener extends MTMap.OnCameraChangeListener {

    void onCameraChange(CameraPosition cameraPosition, boolean byGesture);

    void onCameraChangeFinish(CameraPosition cameraPosition, boolean byGesture);
}
