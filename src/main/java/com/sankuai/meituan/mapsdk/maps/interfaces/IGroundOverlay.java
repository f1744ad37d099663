/*
 * Every method here carries @RunInUIThread, so each call is meant for the UI thread. An overlay is
 * placed either by bounds or by a position with dimensions and an anchor, and each property has a
 * setter and a getter.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;
import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * An element of the map API, an image laid on the map: its position or bounds, size in metres, anchor, bearing, transparency and extra information.
 */
public interface IGroundOverlay extends IMapElement {
    @RunInUIThread
    void setPositionFromBounds(LatLngBounds bounds);

    @RunInUIThread
    LatLngBounds getBounds();

    @RunInUIThread
    void setPosition(LatLng position);

    @RunInUIThread
    LatLng getPosition();

    /**
     * Only the width is given here; the two-argument form sets the height as well.
     */
    @RunInUIThread
    void setDimensions(float width);

    @RunInUIThread
    void setDimensions(float width, float height);

    /**
     * Dimensions are set as float but read back as double.
     */
    @RunInUIThread
    double getWidth();

    @RunInUIThread
    double getHeight();

    @RunInUIThread
    void setImage(BitmapDescriptor image);

    @RunInUIThread
    BitmapDescriptor getImage();

    @RunInUIThread
    void setTransparency(float transparency);

    @RunInUIThread
    float getTransparency();

    @RunInUIThread
    void setAlpha(float alpha);

    @RunInUIThread
    float getAlpha();

    /**
     * Both anchor coordinates are set together but read back apart through getAnchorX and
     * getAnchorY.
     */
    @RunInUIThread
    void setAnchor(float anchorX, float anchorY);

    @RunInUIThread
    float getAnchorX();

    @RunInUIThread
    float getAnchorY();

    @RunInUIThread
    void setBearing(float bearing);

    @RunInUIThread
    float getBearing();

    /**
     * An Android Bundle travels with the overlay for the caller's own data.
     */
    @RunInUIThread
    void setExtraInfo(Bundle bundle);

    @RunInUIThread
    Bundle getExtraInfo();
}
