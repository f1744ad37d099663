/*
 * Each gesture and control comes as a setter with a matching is-getter, plus position and margin
 * setters for the controls. Positions are plain ints. Most margin setters take left, top, right,
 * bottom in that order, but the two logo setters do not, so check each signature before passing
 * values. reloadWidget and hideLogo take no arguments.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.PointD;

/**
 * The settings of a map's on-screen controls and gestures (a lost name): which gestures the map
 * answers, and where the logo, scale, compass, indoor and zoom controls stand and whether they show.
 */
public interface DataSource {

    void setAllGesturesEnabled(boolean allGesturesEnabled);

    boolean isAllGesturesEnabled();

    boolean isZoomGesturesEnabled();

    void setZoomGesturesEnabled(boolean zoomGesturesEnabled);

    void setTiltGesturesEnabled(boolean tiltGesturesEnabled);

    boolean isTiltGesturesEnabled();

    boolean isScrollGesturesEnabled();

    void setScrollGesturesEnabled(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    boolean isRotateGesturesEnabled();

    /**
     * Pairs with isScaleByMapCenter, even though the parameter and getter names differ.
     */
    void setGestureScaleByMapCenter(boolean setMapCenter);

    boolean isScaleByMapCenter();

    void setInertiaScaleEnabled(boolean enabled);

    boolean isInertiaScaleEnabled();

    void setLogoPosition(int gravity);

    /**
     * The margins come in the order top, bottom, left, right, unlike setCompassMargins.
     */
    void setLogoPositionWithMargin(int gravity, int top, int bottom, int left, int right);

    int getLogoPosition();

    boolean isLogoEnabled();

    void setLogoEnabled(boolean enabled);

    void hideLogo();

    void setScaleControlsEnabled(boolean enabled);

    boolean isScaleControlsEnabled();

    void setScaleViewPosition(int position);

    /**
     * The margins come in the order top, right, left, bottom, which differs again from
     * setLogoPositionWithMargin.
     */
    void setLogoScalePosition(int position, int topMargin, int rightMargin, int leftMargin, int buttomMargin);

    void setScaleTextAlignment(int scaleTextAlignment);

    void setCompassEnabled(boolean compassEnabled);

    boolean isCompassEnabled();

    void setCompassPosition(int position);

    /**
     * Left, top, right, bottom, the same order as setIndoorControlsMargins and
     * setZoomControlsMargins.
     */
    void setCompassMargins(int left, int top, int right, int bottom);

    PointD getLogoAndScaleOffset();

    void setIndoorControlsEnabled(boolean enabled);

    boolean isIndoorControlsEnabled();

    void setIndoorControlsPosition(int position);

    void setIndoorControlsMargins(int left, int top, int right, int bottom);

    void reloadWidget();

    void setZoomControlsEnabled(boolean enabled);

    boolean isZoomControlsEnabled();

    void setZoomPosition(int position);

    void setZoomControlsMargins(int left, int top, int right, int bottom);

    int getZoomPosition();
}
