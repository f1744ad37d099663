package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * How the user's location is shown on the map: how the camera follows it (the type), its icon
 * with anchor and placement, the accuracy circle's colours, border and largest radius, the drawing
 * order, an icon animation, and the business id under which the compass is read.
 */
public class MyLocationStyle {
    private int myLocationType;
    private String bid;
    private boolean myLocationShowing = true;
    private BitmapDescriptor myLocationIcon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private boolean iconIgnorePlacement;
    private boolean circleShow = true;
    private int radiusFillColor;
    private int strokeColor;
    private float strokeWidth;
    private float radiusCeiling;
    private float zIndex;
    private Animation animation;

    public int getMyLocationType() {
        return myLocationType;
    }

    public String getBid() {
        return bid;
    }

    public boolean isMyLocationShowing() {
        return myLocationShowing;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isIconIgnorePlacement() {
        return iconIgnorePlacement;
    }

    public boolean isCircleShow() {
        return circleShow;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getRadiusCeiling() {
        return radiusCeiling;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Animation getAnimation() {
        return animation;
    }
}
